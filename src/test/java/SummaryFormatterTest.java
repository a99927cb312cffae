/*
 * Tests SummaryFormatter.build on journals whose BIB holds the given REACTION lines followed by
 * one shared NOCOMMON and DATA section. It also tests formatFloat and Record parsing of a
 * seven-column section. Results, sub-kinds and kinds come from registry entries, so these tests
 * need the database.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import org.junit.Test;

public class SummaryFormatterTest {
   /**
    * Three columns and two rows. The second row has only two fields, so its third value is null.
    * Under NOCOMMON, Journal builds the COMMON record from the subentry itself.
    */
   private static final String[] DATA = {
      "NOCOMMON",
      "DATA                 3          2",
      "EN         DATA       ERR-T",
      "MEV        B          B",
      " 1.0000E+00 2.5000E-03 1.0000E-04",
      " 2.0000E+00 1.5000E-03",
      "ENDDATA              4",
      "ENDSUBENT"};

   /**
    * The digits after the fifth give the subentry number, so "12345002" is subentry 2 of entry
    * "12345".
    */
   private static Journal journal(String accession, String[] reactions) {
      Vector lines = new Vector();
      lines.addElement("SUBENT        " + accession);
      lines.addElement("BIB                  1          1");
      lines.addAll(Arrays.asList(reactions));
      lines.addElement("ENDBIB               1");
      lines.addAll(Arrays.asList(DATA));
      return BibEntryTest.journal((String[])lines.toArray(new String[0]));
   }

   @Test
   public void resolvesCaptureByItsFormula() {
      Journal journal = journal("12345002", new String[] {"REACTION   (26-FE-56(N,G)26-FE-57,,SIG)"});
      Reaction reaction = (Reaction)journal.entry.reactions.elementAt(0);
      SummaryFormatter formatter = new SummaryFormatter();
      assertEquals(2, formatter.build(journal, reaction, false));
      assertEquals(102, formatter.subKind);
      assertEquals("MEV", formatter.slotUnits[0]);
      assertEquals("B", formatter.slotUnits[2]);

      // The same reaction now gives -3, so build reads flags on each call.
      reaction.flags = "?";
      assertEquals(-3, formatter.build(journal, reaction, false));
   }

   @Test
   public void resolvesRatioRatingAndParameterOrNothing() {
      // Reaction 1 has two codes joined by "/", so it is built in pair mode. Reaction 4 splits
      // into an empty product and branch, parameter "POL/DA" with head "POL" and modifier "ANA",
      // and its formula is "(N,EL),POL/DA,,ANA".
      Journal journal = journal("12345003", new String[] {
         "REACTION  1((92-U-235(N,F),,SIG)/(94-PU-239(N,F),,SIG))",
         "          2(26-FE-56(N,EL),,DA)",
         "          3(26-FE-56(N,X)0-NN-1,,DE)",
         "          4(26-FE-56(N,EL),,POL/DA,,ANA)"});
      SummaryFormatter formatter = new SummaryFormatter();
      assertEquals(2, formatter.build(journal, journal.entry.findReaction("1"), false));
      assertEquals(18, formatter.subKind);
      assertEquals("NO-DIM", formatter.slotUnits[5]);
      assertEquals(2, formatter.build(journal, journal.entry.findReaction("2"), false));
      assertEquals(2, formatter.subKind);
      assertEquals(2, formatter.build(journal, journal.entry.findReaction("3"), false));
      assertEquals(0, formatter.subKind);
      assertEquals(-2, formatter.build(journal, journal.entry.findReaction("4"), false));
   }

   @Test
   public void formatsFloats() {
      // 100 keeps a trailing point, large values take an exponent, and the German locale still
      // gives "1.5", so the output does not depend on the default locale.
      assertEquals("1.5", SummaryFormatter.formatFloat(1.5f));
      assertEquals("100.", SummaryFormatter.formatFloat(100f));
      assertEquals("1.234e+10", SummaryFormatter.formatFloat(1.234e10f));
      Locale locale = Locale.getDefault();
      Locale.setDefault(Locale.GERMANY);
      try {
         assertEquals("1.5", SummaryFormatter.formatFloat(1.5f));
      } finally {
         Locale.setDefault(locale);
      }
   }

   @Test
   public void parsesSectionOfSevenColumnsWithBlankField() {
      Record record = new Record(new Vector(Arrays.asList(new String[] {
         "DATA                 7          1",
         "EN         EN-ERR     DATA       ERR-S      ERR-T      ANG",
         "E-LVL",
         "MEV        MEV        B          PER-CENT   B          ADEG",
         "KEV",
         " 1.0000E+00            2.5000E-03 3.0000E+00 1.0000E-04 3.0000E+01",
         " 5.0000E+02"})), "DATA", false, 2);
      assertEquals(7, record.items.size());
      MeasureItem level = (MeasureItem)record.items.elementAt(6);
      assertEquals("E-LVL", level.name);
      assertEquals("KEV", level.unit);
      // Kind 3 comes from the detail of the E-LVL DATA HEADING entry in the registry.
      assertEquals(3, level.kind);
      Float[] row = (Float[])record.rows.elementAt(0);
      assertNull(row[1]);
      assertEquals(500f, row[6].floatValue(), 0f);
   }
}
