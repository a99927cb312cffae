/*
 * Holds a titled group of text lines and their tokens. On construction it joins the trimmed lines
 * into one string, with a single leading "(" and trailing ")" removed. The title's first character
 * is kept, or a space when the title is empty.
 */
import java.io.PrintWriter;
import java.util.Vector;

public final class TextBlock {
   private static PrintWriter console = new PrintWriter(System.out, true);
   Object owner;
   String title;
   char firstChar;
   String joined;
   Vector lines;
   Vector tokens;

   TextBlock() {
      this.owner = null;
      this.title = "";
      this.firstChar = ' ';
      this.joined = "";
      this.lines = new Vector();
      this.tokens = new Vector();
   }

   /**
    * joinLines reads this.lines, so the lines must be assigned before it runs.
    */
   TextBlock(int start, int end, String title, Vector lines, Vector tokens, int type, ReportContext context) {
      this.owner = null;
      this.title = "";
      this.firstChar = ' ';
      this.joined = "";
      this.lines = new Vector();
      this.tokens = new Vector();
      this.title = title;
      this.lines = lines;
      this.tokens = tokens;
      this.joinLines();
      if (this.title.length() <= 0) {
         this.firstChar = ' ';
      } else {
         this.firstChar = this.title.charAt(0);
      }
   }

   private void joinLines() {
      String text = "";

      for(int index = 0; index < this.lines.size(); ++index) {
         String line = (String)this.lines.elementAt(index);
         // Lines are trimmed and joined with no separator. For example, "(A " and " B)" give
         // "(AB)", which becomes "AB".
         text = text + line.trim();
      }

      if (text.startsWith("(")) {
         text = text.substring(1);
      }

      if (text.endsWith(")")) {
         text = text.substring(0, text.length() - 1);
      }

      this.joined = text;
      this.joinWithNewlines();
   }

   /**
    * Same trimming and bracket stripping, but with newlines between lines. While the text is still
    * empty no newline is added, so leading blank lines leave no separator.
    */
   private void joinWithNewlines() {
      String text = "";

      for(int index = 0; index < this.lines.size(); ++index) {
         String line = (String)this.lines.elementAt(index);
         if (!text.equals("")) {
            text = text + "\n";
         }

         text = text + line.trim();
      }

      if (text.startsWith("(")) {
         text = text.substring(1);
      }

      if (text.endsWith(")")) {
         text.substring(0, text.length() - 1);
      }
   }
}
