import java.io.PrintWriter;
import java.util.Vector;

public final class CommonRecord extends Record {
   static {
      new PrintWriter(System.out, true);
   }

   CommonRecord() {
   }

   /**
    * Takes its title and code from the journal and keeps the journal itself.
    */
   CommonRecord(Journal journal) {
      super(journal.title, "COMMON", true, journal.code);
      this.journal = journal;
   }

   CommonRecord(Vector records, int count) {
      super(records, "COMMON", true, 1);
   }
}
