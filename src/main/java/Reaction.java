import java.util.Vector;

/**
 * One reaction of a BIB: its pointer, its code split into reactants, its formula, and the
 * columns of its subentry.
 */
final class Reaction
{
 Journal journal=null;
 int position=0;
 int number=0;
 String suffix=" ";
 private String code="";

 Vector reactants=new Vector();
 ReportToken mainToken=null;
 boolean pairMode=false;
 String formula="";

 Vector measures=new Vector();
 ColumnSlot[] slots=null;

 // nothing in this program sets these
 String flags="";
 boolean flagAlt=false;
 String kind="";
 boolean hideLead=false;
 Reference reference=null;
 Record altRecord=null;

 //////////////////////////////////////////////////////////////////////////////////
 Reaction(char pointer,String code)
 {
   // The pointer character is kept as the one-character suffix.
   this.suffix=String.valueOf(pointer);
   // "1" gives 1, "A" gives 10, and a blank gives 0.
   this.number=Math.max(Character.digit(pointer,36),0);
   this.code=code;

   // A combination is a row of parenthesised codes joined by operators, e.g. "(A)/(B)".
   if (code.startsWith("("))
   {
     String operator="";
     String operators="";
     int depth=0;
     int start=0;
     for (int i=0;i < code.length();i++)
     {
       char c=code.charAt(i);
       // Characters outside any parentheses collect as the operator in front of the next code.
       if ((depth == 0) && (c != '('))
       {
         operator=operator + c;
         continue;
       }
       if (c == '(')
       {
         if (depth == 0)
         {
           start=i;
         }
         depth++;
       }
       if (c == ')')
       {
         depth--;
         if (depth == 0)
         {
           ReportToken token=new ReportToken(code.substring(start + 1,i));
           reactants.addElement(token);
           // This formula leaves out target and product: branch, parameter, particle and modifier
           // follow "(SF2,SF3)".
           formula=formula + operator + formulaOf(token.projectile,token.process,token.branch,token.raw,token.particle,token.relation);
           operators=operators + operator;
           operator="";
         }
       }
     }
     // Only two codes joined by one "/" make a pair; "(A)*(B)" and "(A)/(B)*(C)" do not.
     pairMode=(reactants.size() == 2) && operators.equals("/");
   }

   // A code that does not start with "(", or whose groups never close, is one reactant.
   if (reactants.size() == 0)
   {
     ReportToken token=new ReportToken(code);
     reactants.addElement(token);
     formula=formulaOf(token.projectile,token.process,token.branch,token.raw,token.particle,token.relation);
   }
   // reactants always holds at least one token here.
   mainToken=(ReportToken)reactants.elementAt(0);
 }

 //////////////////////////////////////////////////////////////////////////////////
 Reaction(TextBlock block,Journal journal)
 {
   // The block's first character is the pointer, and its joined text is the code.
   this(block.firstChar,block.joined);

   // the columns of the subentry's records, the DATA column first; none without a journal
   for (int i=0;(journal != null) && (i < journal.records.size());i++)
   {
     Vector items=((Record)journal.records.elementAt(i)).items;
     for (int j=0;j < items.size();j++)
     {
       MeasureItem item=(MeasureItem)items.elementAt(j);
       if (item.name.equals("DATA"))
       {
         // Each DATA heading goes to the front, so with several the last one read comes first.
         measures.insertElementAt(item,0);
       }
       else
       {
         measures.addElement(item);
       }
     }
   }

   if (measures.size() > 0)
   {
     // slots stays null, not empty, when there are no columns.
     slots=new ColumnSlot[measures.size()];
     for (int i=0;i < slots.length;i++)
     {
       slots[i]=new ColumnSlot((MeasureItem)measures.elementAt(i));
     }
   }
 }

 //////////////////////////////////////////////////////////////////////////////////
 static String formulaOf(String projectile,String process,String a,String b,String c,String d)
 {
   // "(SF2,SF3)" and the four fields after it, trailing empty fields dropped: "(N,G),SIG".
   String tail=a + "," + b + "," + c + "," + d;
   // Only trailing commas go; empty middle fields stay, e.g. ",SIG,," gives ",SIG" but ",,SIG"
   // stays ",,SIG".
   while (tail.endsWith(","))
   {
     tail=tail.substring(0,tail.length() - 1);
   }
   return "(" + projectile + "," + process + ")" + tail;
 }

 //////////////////////////////////////////////////////////////////////////////////
 final String text()
 {
   return code;
 }

 //////////////////////////////////////////////////////////////////////////////////
 final int countLines()
 {
   // The DATA record, when there is one, follows the COMMON record.
   if ((journal == null) || (journal.records.size() < 2))
   {
     return 0;
   }
   return ((Record)journal.records.elementAt(1)).rows.size();
 }

 //////////////////////////////////////////////////////////////////////////////////
 final char lookupChar(String target)
 {
   // The journal field must be set, or this throws; an unknown target gives a blank pointer.
   Reaction rn=journal.entry.findReaction(target);
   if (rn == null)
   {
     return ' ';
   }
   return rn.suffix.charAt(0);
 }
}
