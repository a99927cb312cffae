import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One keyword section of a BIB, split into blocks. A block holds one code in parentheses (its
 * lines), the free text around it (its tokens) and the pointer of its first line (its title).
 */
final class ReportContext
{
 String kind="";
 Vector blocks=new Vector();

 ReportContext()
 {

 }

 //////////////////////////////////////////////////////////////////////////////////
 ReportContext(Vector lines,int startIndex)
 {
   kind=new Header((String)lines.elementAt(0)).tag;

   Vector code=null;
   Vector tokens=null;
   String title="";
   int first=0;
   int depth=0;

   for (int i=0;i < lines.size();i++)
   {
     String line=(String)lines.elementAt(i);
     // Index 10 holds the pointer, and the text runs from index 11 up to 66.
     String pointer=Header.field(line,10,11);
     String text=Header.field(line,11,66);
     // A code left open on the previous line continues here.
     boolean inCode=(depth > 0);

     // A block starts on the first line, on a line with a pointer, and on a line whose text
     // opens a code while no code is open.
     if ((i == 0) || (pointer.equals("") == false) || ((depth == 0) && text.startsWith("(")))
     {
       if (i > 0)
       {
         // The finished block runs from first to i - 1, shifted by startIndex to indices in the
         // file.
         blocks.addElement(new TextBlock(startIndex+first,startIndex+i-1,title,code,tokens,0,this));
       }
       code=new Vector();
       tokens=new Vector();
       title=pointer;
       first=i;
       // A pointer line or a new code starts afresh, even if a code was still open.
       depth=0;
       // A block whose first line does not start with "(" begins as free text.
       inCode=text.startsWith("(");
     }

     // the code runs from its "(" to the matching ")", and may span lines
     if (inCode)
     {
       int end=0;
       // end == 0 always takes the first character, then reading stops once depth is back to 0.
       while ((end < text.length()) && ((end == 0) || (depth > 0)))
       {
         char c=text.charAt(end++);
         if (c == '(')
         {
           depth++;
         }
         if (c == ')')
         {
           depth--;
         }
       }
       // Only the code part goes into code; the rest of the line goes into tokens.
       code.addElement(text.substring(0,end));
       text=text.substring(end);
     }

     StringTokenizer st=new StringTokenizer(text);
     while (st.hasMoreTokens())
     {
       tokens.addElement(st.nextToken());
     }
   }

   // The last block always ends at the last line, so every section gives at least one block.
   blocks.addElement(new TextBlock(startIndex+first,startIndex+lines.size()-1,title,code,tokens,0,this));
 }
}
