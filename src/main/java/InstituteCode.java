/*
 * Builds a shared list of institute entries from registry entries of the INSTITUTE type, and looks
 * entries up by key in that list. The first call to findInstitute or ensureLoaded fills the list
 * and also stores it in the registry cache under the key for 1003. Later calls reuse the same
 * list.
 */
import java.io.PrintWriter;
import java.util.Vector;

public final class InstituteCode extends Registry {
   private static PrintWriter console = new PrintWriter(System.out, true);
   private static boolean initialized = false;
   static Vector institutes = null;
   String description = "";

   public static InstituteCode findInstitute(String key) {
      ensureLoaded();
      return (InstituteCode)Registry.lookup(key, institutes);
   }

   public static void ensureLoaded() {
      if (institutes == null) {
         institutes = new Vector();
         loadInstitutes("INSTITUTE");
         String cacheKey = Registry.keyFor(1003);
         cache.put(cacheKey, institutes);
      }

   }

   private static void loadInstitutes(String typeName) {
      Vector entries = Registry.entriesOfType(typeIdOf(typeName));

      for(int index = 0; index < entries.size(); ++index) {
         Registry entry;
         if (!(entry = (Registry)entries.elementAt(index)).name.equals("") && entry.code.length() >= 4) {
            String country = entry.code.substring(1, 4).trim();
            String rest = entry.code.substring(4).trim();
            // An entry is kept only when characters 1 to 3 are ZZZ or match the trimmed remainder.
            // For example, "1ABCABC" gives country ABC and rest ABC, so it is kept with code ABC.
            if (country.equals("ZZZ") || country.equals(rest)) {
               InstituteCode institute = new InstituteCode();
               institute.code = entry.code.substring(1, 4).trim();
               // For ZZZ entries the stored code is everything after the first character, trimmed.
               if (institute.code.equals("ZZZ")) {
                  institute.code = entry.code.substring(1).trim();
               }

               institute.detail = entry.detail;
               institute.description = entry.name;
               institutes.addElement(institute);
            }
         }
      }

   }
}
