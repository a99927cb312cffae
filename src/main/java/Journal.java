import java.util.Vector;

/**
 * One subentry: the lines from a SUBENT line up to its ENDSUBENT line, with its BIB entry and
 * its COMMON and DATA records. The reader sets previous and owner.
 */
final class Journal
{
 int baseIndex=0;
 String code="";
 String shortCode="";
 String prefix="";
 int number=0;
 String title="";
 BibEntry entry=null;
 Vector records=new Vector();
 Journal previous=null;
 Vector owner=null;

 Journal()
 {

 }

 //////////////////////////////////////////////////////////////////////////////////
 Journal(Vector lines,int baseIndex)
 {
   this.baseIndex=baseIndex;

   // the accession, e.g. "12345002": entry "12345", subentry 2
   code=Header.field((String)lines.elementAt(0),11,22);
   shortCode=code;
   // The code must have more than five characters: with exactly five, parseInt of "" throws.
   prefix=code.substring(0,5);
   number=Integer.parseInt(code.substring(5));

   entry=new BibEntry(lines,0);
   entry.journal=this;

   Vector blocks=entry.getSection("TITLE");
   for (int i=0;i < blocks.size();i++)
   {
     Vector tokens=((TextBlock)blocks.elementAt(i)).tokens;
     for (int j=0;j < tokens.size();j++)
     {
       // Tokens are joined by single spaces; trim drops the leading space before the first one.
       title=(title + " " + tokens.elementAt(j)).trim();
     }
   }

   // A section runs from its COMMON or DATA line up to its ENDCOMMON or ENDDATA line.
   Record common=null;
   Record data=null;
   for (int i=0;i < lines.size();i++)
   {
     String tag=new Header((String)lines.elementAt(i)).tag;
     if (tag.equals("COMMON") || tag.equals("DATA"))
     {
       Vector section=new Vector();
       // Each COMMON or DATA section needs its END line; without one, elementAt goes past the end
       // and throws.
       while (new Header((String)lines.elementAt(i)).tag.equals("END" + tag) == false)
       {
         // i advances here, so the outer loop resumes just after the END line, which is not in
         // section.
         section.addElement(lines.elementAt(i++));
       }
       if (tag.equals("COMMON"))
       {
         // A later section of the same kind replaces an earlier one.
         common=new CommonRecord(section,section.size());
       }
       else
       {
         data=new Record(section,"DATA",false,2);
       }
     }
   }

   // under NOCOMMON, or with no COMMON section, the record comes from the subentry itself
   if (common == null)
   {
     common=new CommonRecord(this);
   }
   // COMMON is always at index 0 and DATA, when present, at 1; countLines and Main read index 1.
   records.addElement(common);
   if (data != null)
   {
     records.addElement(data);
   }
 }
}
