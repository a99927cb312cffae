/*
 * Record subclass tagged "COMMON", built empty, from a journal's title and code, or from lines.
 */
import java.util.Vector;

public final class CommonRecord extends Record {
   CommonRecord() {
   }

   CommonRecord(Journal journal) {
      super(journal.title, "COMMON", true, journal.code);
      this.journal = journal;
   }

   CommonRecord(Vector lines, int count) {
      super(lines, "COMMON", true, 1);
   }
}
