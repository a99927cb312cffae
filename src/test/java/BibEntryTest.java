/*
 * Tests BibEntry parsing through journals built from the lines of one subentry and linked as Main
 * links them. Checks cover the title joined across lines, the authors, surname and year, the
 * reference with its code expanded and its DOI, and the reactions with their formulas. Also
 * checked are a subentry with no BIB, a BIB without ENDBIB, a BIB parsed with no Journal, and the
 * Reference year rules and combined Reaction codes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class BibEntryTest {
   /**
    * A journal made from the lines of one subentry and parsed, as Main joins them.
    */
   static Journal journal(String[] lines) {
      // The empty owner and the self-pointing previous match a lone first subentry in Main, so the
      // BIB's own authors and year are used.
      Journal journal = new Journal(new Vector(Arrays.asList(lines)), 0);
      journal.owner = new Vector();
      journal.previous = journal;
      journal.entry.parse();
      return journal;
   }

   @Test
   public void parsesTitleAuthorsReferenceAndReactions() {
      Journal journal = journal(new String[] {
         "SUBENT        12345001",
         "BIB                  4          7",
         "TITLE      Capture cross section",
         "           of iron",
         "AUTHOR     (J.SMITH,A.JONES)",
         "REFERENCE  ((J,PR,100,123,1955)=(R,LAB-123,1954))",
         "           #doi:10.1103/PhysRev.100.123",
         "REACTION  1(26-FE-56(N,G)26-FE-57,,SIG)",
         "          2(26-FE-56(N,X)0-NN-1,PAR,DA)",
         "ENDBIB               7",
         "NOCOMMON",
         "NODATA",
         "ENDSUBENT"});
      BibEntry entry = journal.entry;
      assertEquals("Capture cross section of iron", journal.title);
      assertEquals(Arrays.asList(new String[] {"J.SMITH", "A.JONES"}), entry.authors);
      assertEquals("Smith", entry.surname);
      assertEquals(1955, entry.year);
      assertEquals("J,Phys. Rev.,100,123,1955", entry.referenceText);
      assertEquals("10.1103/PhysRev.100.123", entry.firstReference.doi);
      assertEquals(2, entry.reactions.size());
      // Tail fields are branch, parameter, particle and modifier. The first code gives ",SIG,,"
      // and trimming gives "(N,G),SIG". The second gives "PAR,DA,," and trimming gives
      // "(N,X)PAR,DA".
      assertEquals("(N,G),SIG", ((Reaction)entry.reactions.elementAt(0)).formula);
      assertEquals("(N,X)PAR,DA", ((Reaction)entry.reactions.elementAt(1)).formula);
      assertSame(entry.reactions.elementAt(1), entry.findReaction("2"));
   }

   @Test
   public void givesNoSectionsWithoutBibOrEndBib() {
      BibEntry noBib = journal(new String[] {"SUBENT        12345004", "NOBIB", "NOCOMMON", "NODATA", "ENDSUBENT"}).entry;
      assertFalse(noBib.hasBib);
      assertEquals(0, noBib.sections.size());

      // This BibEntry is built straight from lines, with no subentry around it, and an opening BIB
      // line alone is enough for hasBib.
      BibEntry open = new BibEntry(new Vector(Arrays.asList(new String[] {"BIB                  1          1", "TITLE      No end"})), 0);
      assertTrue(open.hasBib);
      assertEquals(0, open.sections.size());
   }

   @Test
   public void parsesReactionsWithoutJournal() {
      BibEntry entry = new BibEntry(new Vector(Arrays.asList(new String[] {
         "BIB                  1          2",
         "REACTION  2(26-FE-56(N,G)26-FE-57,,SIG)",
         "ENDBIB               2"})), 0);
      entry.parse();
      assertEquals(1, entry.reactions.size());
      assertEquals(2, ((Reaction)entry.reactions.elementAt(0)).position);
   }

   @Test
   public void readsYearsAndCombinationsByTheirRules() {
      // "55" has two digits and gives 1955. The last field of "J,NP,5,1" is "1", which fits
      // neither rule, so the year stays 1900.
      assertEquals(1955, new Reference("J,NP,5,1,55").year);
      assertEquals(1900, new Reference("J,NP,5,1").year);

      // Pointer 'A' is digit 10 in base 36. The operator between the two codes is "*", and only
      // two reactants joined by "/" set pairMode.
      Reaction product = new Reaction('A', "(92-U-235(N,F),,SIG)*(94-PU-239(N,F),,SIG)");
      assertEquals(10, product.number);
      assertFalse(product.pairMode);
      assertEquals("(N,F),SIG*(N,F),SIG", product.formula);
   }
}
