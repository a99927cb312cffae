import java.util.Hashtable;

/**
 * The expansions of the codes in reference items, e.g. "PR" to "Phys. Rev.".
 */
final class Abbreviations
{
 /**
  * Null until load is called; Reference then leaves every code unexpanded.
  */
 static Hashtable table=null;

 //////////////////////////////////////////////////////////////////////////////////
 static void load(Hashtable table)
 {
   // The given table is kept as is, so later changes to it show here.
   Abbreviations.table=table;
 }
}
