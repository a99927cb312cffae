/*
 * Turns a list of report lines into one bibliographic entry: the constructor finds the entry's
 * span between a BIB marker and ENDBIB and cuts it into tagged sections. A later call to parse()
 * reads those sections into reactions, references and an author label. Sections are looked up by
 * kind, and for each kind only the first matching section is used. The abbreviation and institute
 * tables are static and shared across entries, and are loaded on first use.
 */
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public final class BibEntry
{
 private static PrintWriter out=new PrintWriter(System.out,true);
 private static boolean verbose=false;

 /**
  * Built from the BIB line; stays null for a NOBIB entry or when no BIB line exists, and then no
  * sections are built.
  */
 private Header header=null;
 Vector lines=new Vector();
 Vector sections=new Vector();

 /**
  * Copied from the header once a complete BIB..ENDBIB span is found; otherwise left at zero.
  */
 private int n1=0;
 private int n2=0;

 /**
  * Indexes into lines of the BIB (or NOBIB) line and of the ENDBIB line; splitSections needs
  * beginIndex < endIndex.
  */
 int beginIndex=0;
 int endIndex=0;

 Journal journal=null;

 boolean hasBib=false;

 Vector reactions=new Vector();
 boolean hasMultipleReactions=false;

 Vector authors=new Vector();
 private String authorLabel="";
 String fullAuthor = "";
 String surname = "";


 private Vector references=new Vector();
 String referenceText="";
 int year=1900;
 Reference firstReference=null;

 private boolean hasLongTitle=false;
 private String singleReactionText="";
 private boolean prepared=false;

 BibEntry()
 {

 }

 //////////////////////////////////////////////////////////////////////////////////
 BibEntry(Vector lines,int beginIndex)
 {
    header=null;
    this.lines=lines;
    String line;

    int i= 0;
    // Stops at the first NOBIB or BIB line, whichever comes first. Because beginIndex is only set
    // just before the break, the beginIndex <= 0 test always holds here.
    for (i=0;i < lines.size();i++)
    {
       line=(String)lines.elementAt(i);
       if (line.startsWith("NOBIB"))
       {
         // has no bibitem
         this.beginIndex=i;
         this.endIndex=i;
         this.hasBib=false;
         return;
       }

       if (line.startsWith("BIB") && (this.beginIndex <= 0))
       {
          this.hasBib=true;
          this.beginIndex=i;
          header=new Header(line);
          break;
       }
    }


    // Continues from the BIB line itself. Without an ENDBIB, endIndex stays 0 and the check below
    // ends construction with no sections. For example, with lines BIB, AUTHOR.., ENDBIB,
    // beginIndex is 0 and endIndex is 2.
    for (;i < lines.size();i++)
    {
       line=(String)lines.elementAt(i);
       if (line.startsWith("ENDBIB"))
       {
       	  endIndex=i;
       	  break;
       }
    }

    if (header == null)
    {
      return;
    }

    if (this.beginIndex >= endIndex)
    {
      return;
    }

    n1=header.n1;
    n2=header.n2;

    splitSections();
 }
 //////////////////////////////////////////////////////////////////////////////////
 private void splitSections()
 {
    if (lines == null)
    {
      return;
    }

    if (lines.size() <= 0)
    {
      return;
    }

    if (beginIndex >= endIndex)
    {
      return;
    }

    sections=new Vector();

    Vector block=new Vector();
    int blockStartIndex=beginIndex+1;

    // Each tagged line starts a new block, and untagged lines continue the current one. For
    // example, with AUTHOR at 1, an untagged line at 2 and REFERENCE at 3, this yields two
    // contexts starting at 1 and 3. Untagged lines before the first tag form their own block.
    for (int i=(beginIndex+1);i <= endIndex;i++)
    {
       String line=(String)lines.elementAt(i);

       Header lineHeader=new Header(line);

       if (lineHeader.tag.equals("ENDBIB"))
       {
       	  break;
       }
       //***********************************************************
       if (lineHeader.tag.equals(""))
       {
       	 // line without tag
         block.addElement(line);
       }
       else
       {
           // a line with tag
           if (block.size() > 0)
           {
             // previous block
             ReportContext context=new ReportContext(block,blockStartIndex);
             sections.addElement(context);
           }

           // next block
           block=new Vector();
           block.addElement(line);
           blockStartIndex=i;
       }
    }

    // Flushes the last block, because the loop only emits a block when the next tagged line
    // arrives.
    if (block.size() > 0)
    {
       ReportContext context=new ReportContext(block,blockStartIndex);
       sections.addElement(context);
    }
  }

 ////////////////////////////////////////////////////////////////////////////////
 public final void parse()
 {
   // Reactions are rebuilt only when there is no journal or the journal has an owner; otherwise
   // the existing list is kept. Each reaction's position is the journal's baseIndex plus its
   // number.
   if ((journal==null) || (journal.owner!=null))
   {
     //create a new vector
     Vector rnv = new Vector();

     for (int i=0;i<sections.size();i++)
     {
       ReportContext context=(ReportContext) sections.elementAt(i);
       if (context.kind.equals("REACTION"))
       {

         for (int j=0;j<context.blocks.size();j++)
         {
           TextBlock block=(TextBlock) context.blocks.elementAt(j);
           Reaction rn=new Reaction(block,journal);
           block.owner=rn;
           rn.journal=this.journal;
           rn.position=(journal==null ? 0 : journal.baseIndex) + rn.number;
           rnv.addElement(rn);
         }

       break;
       }
     }

     this.reactions = rnv;

    if (reactions.size() > 1)
    {
     hasMultipleReactions=true;
    }
      else
    {
     hasMultipleReactions=false;
    }
  }

  // If the single reaction's text is empty, prepared stays false, so the next parse() re-evaluates
  // hasLongTitle. With zero or several reactions, hasLongTitle is false.
  if (prepared == false)
  {
    // the text of a single reaction decides whether the entry has a long title
    this.hasLongTitle=false;

    if (reactions.size() == 1)
    {
      Reaction rn=(Reaction) reactions.elementAt(0);
      singleReactionText=rn.text();
      if (singleReactionText.equals("") == false)
      {
        if (singleReactionText.length() > 1)
        {
          hasLongTitle=true;
        }
        prepared=true;

      }
    }
     else
    {
      prepared=true;
    }
   }// end prepared

   parseReferences();
   parseAuthors();
  }

  //////////////////////////////////////////////////////////////////////////////
  public final Reaction findReaction(String number)
  {
    // Compares the trimmed string form of each reaction number. It returns the first match or
    // null, and number must not be null.
    String key=number.trim();
    for (int i=0;i < reactions.size();i++)
    {
      Reaction rn=(Reaction)reactions.elementAt(i);
      String rnNumber=(rn.number + "").trim();
      if (rnNumber.equals(key))
      {
        return rn;
      }
    }
    return null;
  }

  //////////////////////////////////////////////////////////////////////////////
  private void parseReferences()
  {
   this.references=new Vector();

   initTables();

   // a single reference section
   for (int i=0;i < sections.size();i++)
   {
      ReportContext section=(ReportContext)sections.elementAt(i);
      if (section.kind.equals("REFERENCE") == false)
      {
        continue;
      }
      for (int j=0;j < section.blocks.size();j++)
      {
        TextBlock block=(TextBlock)section.blocks.elementAt(j);
        Vector items=new Vector();
        // The block's joined text is split on '=' into items. Each item loses one leading '(' and
        // one trailing ')' and becomes a Reference carrying the block's DOI.
        items.addAll(tokenize(block.joined,"="));
        String doi=extractDoi(block.tokens);
        for (int k=0;k < items.size();k++)
        {
           String item=(String)items.elementAt(k);
           if (item.startsWith("("))
           {
             item=item.substring(1);
           }
           if (item.endsWith(")"))
           {
             item=item.substring(0,item.length() - 1);
           }

           Reference reference=new Reference(item);
           reference.doi=doi;
           references.addElement(reference);
        }
      }
      break;
    }

    // With no references, referenceText, year (default 1900) and firstReference keep their earlier
    // values.
    if (references.size() > 0)
    {
      firstReference=(Reference)references.elementAt(0);
      referenceText=firstReference.text;
      year=firstReference.year;
    }
  }

 //////////////////////////////////////////////////////////////////////////////
 private static String extractDoi(Vector tokens)
 {
   if (tokens.size() <= 0)
   {
     return "";
   }
   // Returns the first token starting with #DOI in any case, with one ':' or '=' removed. For
   // example, "#doi: 10.1/x" gives "10.1/x". Returns "" if no token matches.
   for (int i=0;i < tokens.size();i++)
   {
     String token=(String)tokens.elementAt(i);
     token=token.trim();
     if (token.toUpperCase().startsWith("#DOI") == false)
     {
       continue;
     }
     String doi=token.substring(4).trim();

     // token is '#doi:10...'
     if (doi.startsWith(":"))
     {
       doi=doi.substring(1).trim();
     }
     // token is '#doi=10...'
     if (doi.startsWith("="))
     {
       doi=doi.substring(1).trim();
     }
     return doi;
   }
   return "";
  }

 ////////////////////////////////////////////////////////////////////////////////
 private static void initTables()
 {
   if (InstituteCode.institutes == null)
   {
     InstituteCode.ensureLoaded();
   }

   // The abbreviation table is built only once; later calls return here. When two rows share a
   // key, the later row wins, since Hashtable.put replaces the value.
   if (Abbreviations.table != null)
   {
    return;
   }

   if (TableRow.rows == null)
   {
    TableRow.load();
   }

   if (TableRow.rows == null)
   {
     return;
   }

   Vector rows=TableRow.rows;
   Hashtable table=new Hashtable();
   for (int i=0;i < rows.size();i++)
   {
     TableRow row=(TableRow)rows.elementAt(i);
     table.put(row.key,row.value);
   }

   Abbreviations.load(table);
 }

 //////////////////////////////////////////////////////////////////////////////
 private void parseAuthors()
 {
  this.authors=new Vector();

  // a single author section
  for (int i=0;i < sections.size();i++)
  {
    ReportContext section=(ReportContext)sections.elementAt(i);
    if (section.kind.equals("AUTHOR") == false)
    {
      continue;
    }
   for (int j=0;j < section.blocks.size();j++)
   {
    TextBlock block=(TextBlock)section.blocks.elementAt(j);
    // Authors are the comma-separated items of every block in the first AUTHOR section.
    authors.addAll(tokenize(block.joined,","));
   }
   break;
  }

  if (authors.size() > 0)
  {
    String first=(String)authors.elementAt(0);
    authorLabel=first;
    fullAuthor = authorLabel.trim();
    // Splits at the last '.' and recases the surname. For example, "J.R. SMITH" gives the initials
    // "J.R.", the surname "Smith" and the label "J.R.Smith"; a "+" is appended when there are
    // several authors.
    int pos=first.lastIndexOf(".");
    if (pos >= 0)
    {
      // surname of a human author
      String initials=first.substring(0,pos+1);
      String surname=first.substring(pos+1).trim();
      if (surname.length() > 1)
      {
       surname=surname.substring(0,1) + surname.substring(1).toLowerCase();
      }
      this.surname = surname;
      authorLabel=initials + surname;
    }
    else
    {
       // no initials
       this.surname = first;
    }
    if (authors.size() > 1)
    {
      authorLabel=authorLabel + "+";
    }
  }

 }

 ////////////////////////////////////////////////////////////////////////////////
 private static Vector tokenize(String delimited,String delimiters)
 {
   // StringTokenizer never returns empty tokens, but a blank-only token trims to "".
   Vector tokens=new Vector();
   StringTokenizer st = new StringTokenizer(delimited,delimiters);

   while (st.hasMoreTokens())
   {
     String token=st.nextToken();
     token=token.trim();
     tokens.addElement(token);
   } // next token

   return tokens;
 }

 public final Vector getSection(String kind)
 {
   // Returns the first matching section's own block vector, not a copy, or a new empty vector when
   // no section matches.
   Vector blocks=new Vector();
   initTables();

   for (int i=0;i < sections.size();i++)
   {
     ReportContext section=(ReportContext)sections.elementAt(i);
     if (section.kind.equals(kind))
     {
       blocks=section.blocks;
       break;
     }
   }

   return blocks;
 }


}
