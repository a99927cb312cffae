/*
 * Classifies a reaction into a numeric report kind and sub-kind, builds fixed-width
 * author-and-year labels, and names the output columns for the reaction's measure slots. build
 * resolves the kind in stages: whole-formula code lookup, then single-reactant rating lookups,
 * then a two-reactant ratio path, then a fallback for kind "a". It finally calls fillSlots, which
 * reads the kinds to fill the column name, unit and description arrays and to score the line as
 * high risk. Instance fields carry state from build into fillSlots and to callers, so build must
 * run before any of them is read. The static helpers format floats, pad text and replace
 * substrings.
 */
import java.util.Locale;
import java.util.Vector;

public final class SummaryFormatter {
   private static boolean verbose = false;
   private static boolean tracing = false;
   private Reaction currentReaction = null;
   /**
    * Report category chosen by build, where 0 means unresolved and makes build return -2. Ratio
    * paths add 1 to categories of 800 and up and 200 to the rest, the "a" kind fallback adds 500,
    * and a REL relation adds 600 to kinds below 100.
    */
   private int reportKind = 0;
   int subKind = 0;
   /**
    * Sub-kind of the second half of a two-reactant ratio, or -1 when no ratio resolved. fillSlots
    * names column 4 MT-Rat only when this is positive.
    */
   private int secondSubKind = -1;
   private Float[] values = new Float[13];
   /**
    * Cleared at the start of each build together with values; fillSlots tests entry 4.
    */
   private String[] labels = new String[13];
   private String lastLabel = "";
   /**
    * Author label plus year tag, exactly 25 characters once build finishes; the starred form has
    * "*" after the author.
    */
   private String shortLabel = "";
   private String starredLabel = "";
   private String primaryLine = "X0000000 ";
   private String secondaryLine = "X0000  0 ";
   /**
    * One character per flag bit, lowest bit first, "1" where the bit is set; rebuilt by build
    * together with flagLabels.
    */
   private String flagBits = "----";
   private String flagLabels = "";
   private boolean withSys = true;
   private boolean withPct = true;
   private boolean withM0 = true;
   private boolean failed = false;
   /**
    * The same array object as the reaction's slots, so the resets done in fillSlots act on the
    * reaction's own slots.
    */
   private ColumnSlot[] slots = null;
   /**
    * Largest measure rank seen. build only raises it and never resets it, so it spans every
    * reaction this formatter has built.
    */
   private int maxIndex = 0;
   private boolean highRisk = false;
   /**
    * Names for eight output columns. Pairs 0-1, 2-3, 4-5 and 6-7 mostly hold a value and its "d"
    * uncertainty column, and a null name means the column is unused.
    */
   private String[] slotNames = new String[8];
   String[] slotUnits = new String[8];
   private String[] slotDescs = new String[8];

   SummaryFormatter() {
   }

   /**
    * Returns -3 when the reaction's flags are "?", -2 when no report kind resolves, and otherwise
    * the reaction's line count. A null journal is replaced by a blank one.
    */
   public final int build(Journal journal, Reaction reaction, boolean flag) {
      String extraLabel = "";
      int blankSuffix = 0;
      int firstCategory = 0;
      int firstSubKind = 0;
      int secondCategory = 0;
      int secondSubKind = 0;
      ReportToken token = null;
      Journal previousJournal = new Journal();
      if (journal != null) {
         previousJournal = journal.previous;
      }

      // Gives the previous journal an empty entry so the later author and year reads find an
      // entry.
      if (previousJournal.entry == null) {
         previousJournal.entry = new BibEntry();
      }

      if (journal == null) {
         journal = new Journal();
         journal.entry = new BibEntry();
      }

      this.currentReaction = reaction;
      // This check comes before the resets, so a "?" reaction leaves every field as the previous
      // build left it.
      if (reaction.flags.trim().equals("?")) {
         return -3;
      }

      // Reset the per-call state so nothing carries over from an earlier reaction.
      this.reportKind = 0;
      this.subKind = 0;
      this.secondSubKind = -1;

      for(int index = 0; index < this.labels.length; ++index) {
         this.labels[index] = null;
      }

      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] = null;
      }

      this.lastLabel = "";
      this.shortLabel = "";
      this.starredLabel = "";
      this.secondaryLine = "X0000000 ";
      RatingLookup rating = null;
      CodeLookup code;
      // First the whole formula is tried in the code table. A single-reactant kind 3 whose main
      // token contains FY becomes kind 8.
      if ((code = CodeLookup.find(reaction.formula)) != null) {
         this.reportKind = code.category;
         this.subKind = code.subKind;
         if (this.reportKind == 3 && reaction.reactants.size() == 1 && reaction.mainToken.raw.indexOf("FY") >= 0) {
            this.reportKind = 8;
         }
      } else if (reaction.reactants.size() == 1) {
         if ((token = reaction.mainToken) != null) {
            rating = RatingLookup.byToken(token);
         }

         if (rating != null) {
            this.reportKind = rating.category;
            this.subKind = rating.subKind;
         }

         // The "/RAT" marker counts only past the first character of the raw text.
         if (rating == null && token.raw.indexOf("/RAT") > 0) {
            if ((rating = RatingLookup.byRating(token.projectile, token.process, token.product, token.branch, replaceAllText(token.raw, "/RAT", ""), token.particle)) != null) {
               // For example, a rating category of 850 gives kind 851, while a category of 30
               // gives 230.
               if (rating.category >= 800) {
                  this.reportKind = rating.category + 1;
               } else {
                  this.reportKind = rating.category + 200;
               }

               this.subKind = rating.subKind;
            }
         }

         if (rating == null) {
            this.reportKind = RatingLookup.defaultCategory(token);
         }

         // For example, a kind of 30 with a REL relation becomes 630, while a kind of 230 is left
         // unchanged.
         if (token.relation.indexOf("REL") >= 0 && this.reportKind < 100) {
            this.reportKind += 600;
         }
      }

      // Flag "5" replaces the kind chosen so far with 154; only the ratio path below can still
      // change it.
      if (reaction.flags.indexOf("5") >= 0) {
         this.reportKind = 154;
      }

      // Ratio path, used only when neither table resolved the whole reaction. Each reactant's text
      // is parsed as a reaction of its own and looked up by formula, then by rating. Because
      // rating is reassigned here, the later "a" fallback and the FY check see the last half's
      // rating.
      if (code == null && rating == null && reaction.pairMode && reaction.reactants.size() == 2) {
         token = (ReportToken)reaction.reactants.elementAt(0);
         ReportToken secondToken = (ReportToken)reaction.reactants.elementAt(1);
         String firstText = token.text;
         String secondText = secondToken.text;
         Reaction firstReaction = new Reaction(' ', firstText);
         Reaction secondReaction = new Reaction(' ', secondText);
         String firstFormula = firstReaction.formula;
         String secondFormula = secondReaction.formula;
         CodeLookup firstCode;
         if ((firstCode = CodeLookup.find(firstFormula)) != null) {
            firstCategory = firstCode.category;
            firstSubKind = firstCode.subKind;
         }

         if (firstCode == null && (rating = RatingLookup.byToken(token)) != null) {
            firstCategory = rating.category;
            firstSubKind = rating.subKind;
         }

         CodeLookup secondCode;
         if ((secondCode = CodeLookup.find(secondFormula)) != null) {
            secondCategory = secondCode.category;
            secondSubKind = secondCode.subKind;
         }

         if (secondCode == null && (rating = RatingLookup.byToken(secondToken)) != null) {
            secondCategory = rating.category;
            secondSubKind = rating.subKind;
         }

         // With flagAlt set, an unresolved second half takes the first half's category and
         // sub-kind, so the equality test below can pass.
         if (secondCategory == 0 && secondSubKind == 0 && reaction.flagAlt) {
            secondCategory = firstCategory;
            secondSubKind = firstSubKind;
         }

         // both halves of the ratio must resolve to the same category
         if (firstCategory > 0 && firstCategory == secondCategory) {
            // This uses the same +1 or +200 mapping as the "/RAT" path. The second sub-kind is kept
            // in secondSubKind, and fillSlots reads it.
            if (firstCategory >= 800) {
               this.reportKind = firstCategory + 1;
            } else {
               this.reportKind = firstCategory + 200;
            }

            this.subKind = firstSubKind;
            this.secondSubKind = secondSubKind;
         }
      }

      // A reaction of kind "a" that is still unresolved takes a rating by token or by fallback,
      // shifted by 500. For example, category 12 becomes 512.
      if (this.reportKind == 0 && reaction.kind.equals("a")) {
         if ((token = reaction.mainToken) != null) {
            rating = RatingLookup.byToken(token);
         }

         if (rating == null) {
            rating = RatingLookup.byFallback(token);
         }

         if (rating != null) {
            this.reportKind = rating.category;
            this.reportKind += 500;
         }
      }

      // A kind 3 with a rating and a token head starting with FY becomes 803; token may be the
      // first reactant set by the ratio path.
      if (rating != null && this.reportKind == 3 && token.head.startsWith("FY")) {
         this.reportKind = 803;
      }

      if (reaction != null) {
         this.failed = false;
      }

      if (reaction.reference != null && reaction.reference.target != null) {
         char referenceChar;
         if ((referenceChar = reaction.lookupChar(reaction.reference.target)) == ' ' && reaction.reference.next != null && reaction.reference.next.target != null) {
            referenceChar = reaction.lookupChar(reaction.reference.next.target);
         }
      }

      // Journal prefix, then the number right-aligned in three characters, then the reaction
      // suffix. For example, prefix "A", number 7 and suffix "B" give "A  7B".
      this.secondaryLine = journal.prefix + padLeftTo3(String.valueOf(journal.number), 3);
      if (blankSuffix != 0) {
         this.secondaryLine = this.secondaryLine + " ";
      } else {
         this.secondaryLine = this.secondaryLine + reaction.suffix;
      }

      // Author labels come from the previous journal's entry, not the current one.
      this.shortLabel = previousJournal.entry.fullAuthor;
      this.starredLabel = this.shortLabel + "*";
      this.primaryLine = journal.shortCode;
      if (blankSuffix != 0) {
         this.primaryLine = this.primaryLine + " ";
      } else {
         this.primaryLine = this.primaryLine + reaction.suffix;
      }

      // The year comes from the previous entry, or from the current entry when the previous one
      // has no reference text. Four-digit years keep their last two digits, so 1987 gives the tag
      // "(87)".
      String year = String.valueOf(previousJournal.entry.year);
      if (previousJournal.entry.referenceText.equals("")) {
         year = String.valueOf(journal.entry.year);
      }

      if (year.length() == 4) {
         year = year.substring(2);
      }

      String yearTag = "(" + year + ")";
      int tagLength = yearTag.length();
      // With several authors a comma is added only if the label still fits 25 characters with the
      // tag and the comma.
      if (previousJournal.entry.authors.size() > 1) {
         if (this.shortLabel.length() + tagLength + 1 <= 25) {
            this.shortLabel = this.shortLabel + ",";
         }

         if (this.starredLabel.length() + tagLength + 1 <= 25) {
            this.starredLabel = this.starredLabel + ",";
         }
      }

      // Truncate, then pad, so each label is exactly 25 characters. For example, tag "(87)" is 4
      // long, so the author part gets exactly 21 characters.
      if (this.shortLabel.length() + tagLength > 25) {
         this.shortLabel = this.shortLabel.substring(0, 25 - tagLength);
      }

      if (this.starredLabel.length() + tagLength > 25) {
         this.starredLabel = this.starredLabel.substring(0, 25 - tagLength);
      }

      this.shortLabel = padRight(this.shortLabel, 25 - tagLength) + yearTag;
      this.starredLabel = padRight(this.starredLabel, 25 - tagLength) + yearTag;
      // The labels are set before this check, so they hold new values even when -2 is returned.
      if (this.reportKind == 0) {
         return -2;
      }

      if (this.failed && (this.reportKind == 0 || this.subKind == 0)) {
         return -3;
      }

      if (extraLabel.length() > 0) {
         this.shortLabel = previousJournal.entry.fullAuthor;
         this.starredLabel = this.shortLabel + "*";
         String separator = "";
         if (previousJournal.entry.authors.size() > 1) {
            separator = ",";
         }

         int totalLength;
         if ((totalLength = this.shortLabel.length() + extraLabel.length() + separator.length() + yearTag.length()) > 25) {
            this.shortLabel = this.shortLabel.substring(0, this.shortLabel.length() - (totalLength - 25));
         }

         this.shortLabel = this.shortLabel + extraLabel + separator + yearTag;
         if ((totalLength = this.starredLabel.length() + extraLabel.length() + separator.length() + yearTag.length()) > 25) {
            this.starredLabel = this.starredLabel.substring(0, this.starredLabel.length() - (totalLength - 25));
         }

         this.starredLabel = this.starredLabel + extraLabel + separator + yearTag;
      }

      Vector measures = reaction.measures;

      for(int index = 0; index < measures.size(); ++index) {
         MeasureItem measure = (MeasureItem)measures.elementAt(index);
         int rank;
         if ((rank = measure.info.rank) > this.maxIndex) {
            this.maxIndex = rank;
         }
      }

      this.slots = reaction.slots;
      // Flag bits from slot items with known codes: 2 when slot 0 holds one, 1 for item kinds 1 or
      // 2 unless the reaction hides it, 8 for kind 3, and 4 for kind 4.
      int flags = 0;
      if (this.slots != null) {
         for(int index = 0; index < this.slots.length; ++index) {
            MeasureItem item;
            if ((item = this.slots[index].item) != null && LabelUtil.isKnown(item.code)) {
               if (index == 0) {
                  flags |= 2;
               }

               if ((item.kind == 1 || item.kind == 2) && !reaction.hideLead) {
                  flags |= 1;
               }

               if (item.kind == 3) {
                  flags |= 8;
               }

               if (item.kind == 4) {
                  flags |= 4;
               }
            }
         }
      }

      this.flagLabels = "";
      this.flagBits = "";
      int mask = 1;

      // Bits are read from the lowest up. For example, flags 6 gives flagBits "0110" and "C.M." in
      // the second and third 18-character fields.
      for(int bit = 0; bit < 4; ++bit) {
         if ((flags & mask) != 0) {
            this.flagLabels = this.flagLabels + padRight("   C.M.", 18);
            this.flagBits = this.flagBits + "1";
         } else {
            this.flagLabels = this.flagLabels + padRight("", 18);
            this.flagBits = this.flagBits + "0";
         }

         mask <<= 1;
      }

      // column header and ruler are assembled here but not kept
      String header = "#Proj Targ M MF MT PXC   Energy  dEnergy     Data   dData Cos/LO/ZP dCos/LO/AP LVL/HL dLVL/HL I78 Refer (YY)              EntrySubP";
      // The optional column groups are appended only when the matching with-flags are true; all
      // three default to true.
      if (this.withSys) {
         header = header + "  dSys     dStat   dOther    dTot   ";
      }

      if (this.withPct) {
         header = header + "  dSys%    dStat%  dOther%   dTot%   dData%  ";
      }

      if (this.withM0) {
         new StringBuilder().append(header).append("   M0      dM0       M1      dM1    ");
      }

      String ruler = "#---><---->o<-><-->ooo<-------><-------><-------><-------><-------><-------><-------><-------><-><-----------------------><---><->o";
      if (this.withSys) {
         ruler = ruler + "<-------><-------><-------><------->";
      }

      if (this.withPct) {
         ruler = ruler + "<-------><-------><-------><-------><------->";
      }

      if (this.withM0) {
         new StringBuilder().append(ruler).append("<-------><-------><-------><------->");
      }

      // This must run after reportKind, subKind and secondSubKind are final, because fillSlots
      // reads all three.
      this.fillSlots();
      return reaction.countLines();
   }

   /**
    * Fills the name, unit and description of each column from the slot items. Later items and
    * later checks overwrite earlier ones, so slot order settles conflicts. It then scores the
    * reaction for the high-risk flag.
    */
   private void fillSlots() {
      // Without slots, the names, units and highRisk keep whatever the previous build left.
      if (this.slots == null) {
         return;
      }

      // Names and units are cleared here but descriptions are not; a description changes only
      // where an item writes one.
      for(int index = 0; index < this.slotNames.length; ++index) {
         this.slotNames[index] = null;
      }

      for(int index = 0; index < this.slotUnits.length; ++index) {
         this.slotUnits[index] = null;
      }

      for(int index = 0; index < this.slots.length; ++index) {
         this.slots[index].reset();
         MeasureItem item;
         if ((item = this.slots[index].item) != null) {
            String label = LabelUtil.formatLabel(item.label);
            // Slot 0 always fills data columns 2 and 3 with the name "Data", whatever its own
            // label is.
            if (index == 0) {
               label = "Data";
            }

            if (index == 0) {
               this.slotNames[2] = label;
               this.slotUnits[2] = item.unit;
               if (item.note != null) {
                  this.slotDescs[2] = item.note.text;
               } else {
                  this.slotDescs[2] = "";
               }

               this.slotNames[3] = "d" + this.slotNames[2];
               this.slotUnits[3] = this.slotUnits[2];
               this.slotDescs[3] = this.slotDescs[2];
            }

            // Kinds 1 and 2 fill column 0; column 1 gets a "d" copy only when the label is not
            // empty.
            if (item.kind == 1 || item.kind == 2) {
               label = LabelUtil.formatLabel(item.label);
               this.slotNames[0] = label;
               this.slotUnits[0] = item.unit;
               if (item.note != null) {
                  this.slotDescs[0] = item.note.text;
               } else {
                  this.slotDescs[0] = "";
               }

               if (!this.slotNames[0].equals("")) {
                  this.slotNames[1] = "d" + this.slotNames[0];
                  this.slotUnits[1] = this.slotUnits[0];
                  this.slotDescs[1] = this.slotDescs[0];
               }
            }

            // Kind 6 uses the label computed above, so a kind 6 item in slot 0 is named "Data".
            // Only the first kind 6 item is used, and a kind 3 item overwrites column 6 either
            // way.
            if (item.kind == 6 && this.slotNames[6] == null) {
               this.slotNames[6] = String.valueOf(label);
               this.slotUnits[6] = String.valueOf(item.unit);
               if (item.note != null) {
                  this.slotDescs[6] = item.note.text;
               } else {
                  this.slotDescs[6] = "";
               }
            }

            if (item.kind == 3) {
               label = LabelUtil.formatLabel(item.label);
               this.slotNames[6] = label;
               this.lastLabel = label;
               this.slotUnits[6] = item.unit;
               if (item.note != null) {
                  this.slotDescs[6] = item.note.text;
               } else {
                  this.slotDescs[6] = "";
               }

               if (!this.slotNames[6].equals("")) {
                  this.slotNames[7] = "d" + this.slotNames[6];
                  this.slotUnits[7] = this.slotUnits[6];
                  this.slotDescs[7] = this.slotDescs[6];
               }
            }

            // Kind 4 always ends with column 4 named COS, unit NO-DIM; the formatted label and
            // unit written just before are replaced.
            if (item.kind == 4) {
               label = LabelUtil.formatLabel(item.label);
               this.slotNames[4] = label;
               this.slotUnits[4] = item.unit;
               this.slotNames[4] = "COS";
               this.slotUnits[4] = "NO-DIM";
               if (item.note != null) {
                  this.slotDescs[4] = item.note.text;
               } else {
                  this.slotDescs[4] = "";
               }

               if (!this.slotNames[4].equals("")) {
                  this.slotNames[5] = "d" + this.slotNames[4];
                  this.slotUnits[5] = this.slotUnits[4];
                  this.slotDescs[5] = this.slotDescs[4];
               }
            }

            // Kind 5 renames column 4 LO without writing column 5, so an earlier "d" copy there
            // stays.
            if (item.kind == 5) {
               this.slotNames[4] = "LO";
               this.slotUnits[4] = "NO-DIM";
               if (item.note != null) {
                  this.slotDescs[4] = item.note.text;
               } else {
                  this.slotDescs[4] = "";
               }
            }

            // Kind 7 names column 5 ZAProd and leaves column 4 alone.
            if (item.kind == 7) {
               this.slotNames[5] = "ZAProd";
               this.slotUnits[5] = "NO-DIM";
               if (item.note != null) {
                  this.slotDescs[5] = item.note.text;
               } else {
                  this.slotDescs[5] = "";
               }
            }

            // This runs for every filled slot, after the kind checks. For a two-reactant pair it
            // therefore overrides column 5 and column 2's description. Column 3 keeps the
            // description copied earlier.
            if (this.currentReaction.pairMode && this.currentReaction.reactants.size() == 2) {
               this.slotNames[5] = "ZA-Rat";
               this.slotUnits[5] = "NO-DIM";
               this.slotDescs[2] = "/";
               if (this.secondSubKind > 0 && this.labels[4] == null) {
                  this.slotNames[4] = "MT-Rat";
                  this.slotUnits[4] = "NO-DIM";
               }
            }

            // Sub-kinds of 9000 and up with a non-empty alternate record of rank 0 or more name
            // column 5 ZAP. This runs after the pair naming and overrides it.
            if (this.subKind >= 9000 && this.currentReaction.altRecord != null && !this.currentReaction.altRecord.key.equals("") && this.currentReaction.altRecord.rank >= 0) {
               this.slotNames[5] = "ZAP";
               this.slotUnits[5] = "NO-DIM";
               this.slotDescs[2] = "ZAP";
            }
         }
      }

      // count indicators; ten or more mark the line as high risk
      this.highRisk = false;
      int score = 0;
      // Without E-MIN or E-MAX measures the most possible is eight points: product, kind 4 or 6,
      // sub-kind 9000, the formula ending, and four column tests. Ten points therefore needs at
      // least two such measures, each counting once per match.
      if (this.currentReaction.mainToken.product.equals("0-G-0")) {
         ++score;
      }

      if (this.reportKind == 4) {
         ++score;
      }

      if (this.reportKind == 6) {
         ++score;
      }

      if (this.subKind == 9000) {
         ++score;
      }

      if (this.currentReaction.formula.endsWith(",X)PAR,DA")) {
         ++score;
      }

      for(int index = 0; index < this.currentReaction.measures.size(); ++index) {
         MeasureItem measure;
         if ((measure = (MeasureItem)this.currentReaction.measures.elementAt(index)).name.equals("E-MIN")) {
            ++score;
         }

         if (measure.name.equals("E-MAX")) {
            ++score;
         }
      }

      for(int index = 0; index < this.slotNames.length; ++index) {
         if (this.slotNames[index] != null) {
            if (index == 0 && this.slotUnits[index].equals("EV")) {
               ++score;
            }

            if (index == 2 && this.slotUnits[index].equals("B/SR")) {
               ++score;
            }

            if (index == 6 && this.slotUnits[index].equals("EV")) {
               ++score;
            }

            if (index == 6 && this.slotNames[index].equals("E2")) {
               ++score;
            }
         }
      }

      if (score >= 10) {
         this.highRisk = true;
      }
   }

   /**
    * Formats with %g in the root locale, then strips zeros before the exponent. A plain number
    * loses up to six trailing zeros and gets "." if no point remains. For example, 1.5f goes from
    * "1.50000" to "1.5", 100f from "100.000" to "100.", and 1.5e-5f from "1.50000e-05" to
    * "1.5e-05".
    */
   public static String formatFloat(float value) {
      String text = String.format(Locale.ROOT, "%g", Float.valueOf(value));
      // The longer zero runs go first, so each run is removed in one pass instead of leaving zeros
      // behind.
      text = replaceAllText(text, "00000e", "e");
      text = replaceAllText(text, "0000e", "e");
      text = replaceAllText(text, "000e", "e");
      text = replaceAllText(text, "00e", "e");
      text = replaceAllText(text, "0e", "e");
      if (text.indexOf(".") >= 0 && text.indexOf("e") < 0) {
         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }

         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }

         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }

         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }

         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }

         if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
         }
      }

      if (text.indexOf(".") < 0 && text.indexOf("e") < 0) {
         text = text + ".";
      }

      return text;
   }

   private static String padRight(String text, int width) {
      return padToWidth(text, width, false);
   }

   /**
    * Pads on the right with spaces up to width; text already at or past width comes back unchanged
    * and is never cut.
    */
   private static String padToWidth(String text, int width, boolean flag) {
      int length;
      if ((length = text.length()) == width) {
         return text;
      } else if (length > width) {
         return text;
      } else {
         String padded = text;

         for(int count = width - length; count != 0; --count) {
            padded = padded + " ";
         }

         return padded;
      }
   }

   /**
    * Right-aligns text in three columns with leading spaces. For example, "7" gives "  7", while
    * text of three or more characters is unchanged.
    */
   private static String padLeftTo3(String text, int width) {
      int length;
      if ((length = text.length()) == 3) {
         return text;
      } else if (length > 3) {
         return text;
      } else {
         String padded = "";

         for(int count = 3 - length; count != 0; --count) {
            padded = padded + " ";
         }

         padded = padded + text;
         return padded;
      }
   }

   /**
    * Replaces each non-overlapping match from left to right, resuming after each one. For example,
    * replacing "00e" in "1.5000e" gives "1.50e".
    */
   private static String replaceAllText(String text, String target, String replacement) {
      int textLength = text.length();
      int targetLength = target.length();
      String result = "";
      int start = 0;

      int found;
      while(start < textLength && (found = text.indexOf(target, start)) >= 0) {
         if (found > start) {
            result = result + text.substring(start, found);
         }

         result = result + replacement;
         start = found + targetLength;
      }

      if (start < textLength) {
         result = result + text.substring(start, textLength);
      }

      return result;
   }
}
