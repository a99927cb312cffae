/**
 * One line of an entry file: the keyword in columns 1-10 and the first two numeric fields, N1 and
 * N2, of columns 12-22 and 23-33.
 */
final class Header
{
 String tag="";
 int n1=0;
 int n2=0;

 //////////////////////////////////////////////////////////////////////////////////
 Header(String line)
 {
   // The keyword takes indices 0-9; index 10 is left out, since BIB lines keep their pointer
   // there.
   tag=field(line,0,10);
   // Columns 12-22 are indices 11 to 21, and end is exclusive, so 22.
   n1=number(field(line,11,22));
   n2=number(field(line,22,33));
 }

 //////////////////////////////////////////////////////////////////////////////////
 static String field(String line,int start,int end)
 {
   // The columns from start up to end, trimmed. A short line gives what it has, or "".
   if (line.length() <= start)
   {
     return "";
   }
   return line.substring(start,Math.min(end,line.length())).trim();
 }

 //////////////////////////////////////////////////////////////////////////////////
 private static int number(String text)
 {
   // A blank field or one that is not a number gives 0.
   try
   {
     // A number with a decimal point, e.g. "1.0", also gives 0.
     return Integer.parseInt(text);
   }
   catch (NumberFormatException e)
   {
     return 0;
   }
 }
}
