/*
 * Reads the whole entry file into memory, cuts it into subentries that each run from a SUBENT line
 * to the next ENDSUBENT line, and builds a Journal for each. Each journal is linked to the first
 * subentry of its ENTRY through previous, and all journals are built and linked before any BIB is
 * parsed. For each reaction a single reused SummaryFormatter computes a result, a sub-kind and
 * column units. These are printed with the authors, the year and the institute description of the
 * entry's first subentry, followed by the DATA rows of the reaction's own subentry.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * The start: Main <entry file> [<ini file>]. Prints one summary line for each reaction, then the
 * DATA rows of its subentry.
 */
public final class Main
{
 public static void main(String[] args) throws IOException
 {
   // The optional second argument replaces the ini file name that Registry and TableRow use to
   // open the database, so it must be set before the first lookup.
   if (args.length > 1)
   {
     Registry.iniFileName=args[1];
   }

   Vector lines=new Vector();
   BufferedReader br=new BufferedReader(new FileReader(args[0]));
   String line;
   while ((line=br.readLine()) != null)
   {
     lines.addElement(line);
   }
   br.close();

   // one journal per subentry; the first subentry of an entry holds its authors
   Vector journals=new Vector();
   Journal first=null;
   for (int i=0;i < lines.size();i++)
   {
     if (((String)lines.elementAt(i)).startsWith("ENTRY"))
     {
       // A new ENTRY line clears first, so the next subentry starts a new entry and the later ones
       // point back to it. Before any ENTRY line, the first subentry seen takes that role.
       first=null;
     }
     if (((String)lines.elementAt(i)).startsWith("SUBENT"))
     {
       int start=i;
       // The scan stops on the ENDSUBENT line itself, so subList(start,i + 1) includes it, and the
       // outer loop's i++ resumes on the line after it.
       while (((String)lines.elementAt(i)).startsWith("ENDSUBENT") == false)
       {
         i++;
       }
       Journal journal=new Journal(new Vector(lines.subList(start,i + 1)),start);
       if (first == null)
       {
         first=journal;
       }
       // The first subentry of an entry has itself as previous, so its own BIB supplies the
       // authors.
       journal.previous=first;
       journal.owner=journals;
       journals.addElement(journal);
     }
   }

   // Every journal already exists and is linked here, so parsing one BIB can reach the others
   // through previous and owner.
   for (int i=0;i < journals.size();i++)
   {
     ((Journal)journals.elementAt(i)).entry.parse();
   }

   SummaryFormatter formatter=new SummaryFormatter();
   for (int i=0;i < journals.size();i++)
   {
     Journal journal=(Journal)journals.elementAt(i);
     for (int j=0;j < journal.entry.reactions.size();j++)
     {
       Reaction reaction=(Reaction)journal.entry.reactions.elementAt(j);
       // The formatter is shared across reactions, and its slotUnits and subKind are read straight
       // after this call, before the next build replaces them.
       int result=formatter.build(journal,reaction,false);

       String units="";
       // Null slots are skipped and each unit is followed by a space, which gives, for example,
       // "MEV MEV B B ".
       for (int k=0;k < formatter.slotUnits.length;k++)
       {
         if (formatter.slotUnits[k] != null)
         {
           units=units + formatter.slotUnits[k] + " ";
         }
       }

       BibEntry bib=journal.previous.entry;
       String description="";
       Vector institute=bib.getSection("INSTITUTE");
       if (institute.size() > 0)
       {
         // keyed as InstituteCode keys it: "1USAORL" gives "USA", "3ZZZLAB" gives "ZZZLAB"
         String code=((TextBlock)institute.elementAt(0)).joined;
         String key=code.substring(1,4);
         if (key.equals("ZZZ"))
         {
           key=code.substring(1);
         }
         InstituteCode found=InstituteCode.findInstitute(key);
         if (found != null)
         {
           description=found.description;
         }
       }

       System.out.println(journal.code + reaction.suffix + " " + reaction.text() + "  result " + result
         + "  subKind " + formatter.subKind + "  units " + units + " " + bib.fullAuthor + " " + bib.year
         + "  " + description);

       // Journal adds the COMMON record first, so a second record is the DATA section.
       if (journal.records.size() > 1)
       {
         Vector rows=((Record)journal.records.elementAt(1)).rows;
         for (int k=0;k < rows.size();k++)
         {
           // Each row holds one Float per column, null for a blank field. Starting from three
           // spaces, a row of 2, 0.0015 and a blank prints as "    2. 0.0015 -".
           Float[] values=(Float[])rows.elementAt(k);
           String text="   ";
           for (int m=0;m < values.length;m++)
           {
             if (values[m] != null)
             {
               text=text + " " + SummaryFormatter.formatFloat(values[m].floatValue());
             }
             else
             {
               text=text + " -";
             }
           }
           System.out.println(text);
         }
       }
     }
   }
 }
}
