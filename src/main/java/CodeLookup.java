import java.util.StringTokenizer;

/**
 * The category and sub-kind of a FORMULA entry, whose detail holds them as "category sub-kind".
 */
public final class CodeLookup {
   int category = 0;
   int subKind = 0;

   /**
    * The FORMULA entry whose code is this formula, or null.
    */
   static CodeLookup find(String formula) {
      return find(formula, "FORMULA");
   }

   /**
    * The entry of the named type whose code is the given one, or null.
    */
   static CodeLookup find(String code, String typeName) {
      Registry entry;
      if ((entry = Registry.lookup(code, Registry.entriesOfType(Registry.typeIdOf(typeName)))) == null) {
         return null;
      }

      // The detail must hold two integers separated by whitespace; fewer tokens or a non-number
      // throws.
      StringTokenizer st = new StringTokenizer(entry.detail);
      CodeLookup found = new CodeLookup();
      found.category = Integer.parseInt(st.nextToken());
      found.subKind = Integer.parseInt(st.nextToken());
      return found;
   }
}
