public final class LabelUtil {
   static String formatLabel(String label) {
      // Null gives "", and anything else loses only its outer whitespace.
      if (label == null) {
         return "";
      }

      return label.trim();
   }

   /**
    * A code is known when it is a DATA HEADING entry.
    */
   static boolean isKnown(String code) {
      return Registry.lookup(code, Registry.entriesOfType(Registry.typeIdOf("DATA HEADING"))) != null;
   }
}
