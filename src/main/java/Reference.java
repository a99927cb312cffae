/**
 * One reference code TYPE,CODE,...,DATE: its text with the CODE field expanded, and its year.
 */
final class Reference
{
 String text="";
 int year=1900;
 String doi="";
 String target=null;
 Reference next=null;

 Reference()
 {

 }

 //////////////////////////////////////////////////////////////////////////////////
 Reference(String item)
 {
   // The limit -1 keeps trailing empty fields, so a trailing comma gives an empty date.
   String[] fields=item.split(",",-1);

   // The abbreviation table stays null while the database cannot be read.
   if ((fields.length > 1) && (Abbreviations.table != null) && Abbreviations.table.containsKey(fields[1]))
   {
     // Only the second field, the CODE, is expanded, e.g. "PR" to "Phys. Rev.".
     fields[1]=(String)Abbreviations.table.get(fields[1]);
   }

   text=fields[0];
   for (int i=1;i < fields.length;i++)
   {
     text=text + "," + fields[i];
   }

   // The date is the last field: "1955" or "195506" give 1955, and "55" gives 1955.
   String date=fields[fields.length - 1].trim();
   try
   {
     // With four or more characters, the first four must be digits, or the year stays 1900.
     if (date.length() >= 4)
     {
       year=Integer.parseInt(date.substring(0,4));
     }
     else if (date.length() == 2)
     {
       // Only exactly two characters take the 1900s; one or three leave 1900.
       year=1900 + Integer.parseInt(date);
     }
   }
   catch (NumberFormatException e)
   {
     // no year: it stays 1900
   }
 }
}
