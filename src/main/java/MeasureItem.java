/**
 * One column of a COMMON or DATA record. Its kind is the integer in the detail of its DATA
 * HEADING entry, 0 when the heading is not there.
 */
public final class MeasureItem {
   String name;
   String code;
   String label;
   String unit;
   int kind = 0;
   Record info;
   Reference note = null;

   MeasureItem(String heading, String unit, Record info) {
      // The heading serves as name, code and label alike.
      this.name = heading;
      this.code = heading;
      this.label = heading;
      this.unit = unit;
      this.info = info;
      Registry entry;
      // Every item reads the DATA HEADING list; after the first good load it comes from the cache.
      if ((entry = Registry.lookup(heading, Registry.entriesOfType(Registry.typeIdOf("DATA HEADING")))) != null) {
         // The detail must be one integer after trimming, or this throws.
         this.kind = Integer.parseInt(entry.detail.trim());
      }
   }
}
