/**
 * The category and sub-kind of a RATING entry, whose code is (SF2,SF3)SF4,SF5,SF6,SF7 with
 * trailing empty fields dropped, and whose detail holds them as "category sub-kind".
 */
public final class RatingLookup {
   int category = 0;
   int subKind = 0;

   static RatingLookup byRating(String projectile, String process, String product, String branch, String parameter, String particle) {
      CodeLookup found;
      // The first two fields go in parentheses and the other four follow, e.g. "(N,EL),,POL".
      if ((found = CodeLookup.find(Reaction.formulaOf(projectile, process, product, branch, parameter, particle), "RATING")) == null) {
         return null;
      }

      RatingLookup rating = new RatingLookup();
      rating.category = found.category;
      rating.subKind = found.subKind;
      return rating;
   }

   static RatingLookup byToken(ReportToken token) {
      // The full match uses product, branch, the whole parameter and the particle.
      return byRating(token.projectile, token.process, token.product, token.branch, token.raw, token.particle);
   }

   static RatingLookup byFallback(ReportToken token) {
      // The looser match drops product and particle and keeps the parameter only up to "/": for
      // POL/DA it looks up "(N,EL),,POL".
      return byRating(token.projectile, token.process, "", token.branch, token.head, "");
   }

   /**
    * The category of the PARAMETER entry of the token's parameter, 0 when there is none.
    */
   static int defaultCategory(ReportToken token) {
      Registry entry;
      if ((entry = Registry.lookup(token.head, Registry.entriesOfType(Registry.typeIdOf("PARAMETER")))) == null) {
         return 0;
      }

      // The detail must be one integer after trimming, or this throws.
      return Integer.parseInt(entry.detail.trim());
   }
}
