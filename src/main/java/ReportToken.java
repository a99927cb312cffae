/**
 * One reaction code SF1(SF2,SF3)SF4,SF5,SF6,SF7,SF8,SF9: target, projectile, process, product,
 * branch, parameter, particle, modifier, data type. Missing fields are "".
 */
final class ReportToken
{
 String text="";
 String projectile="";
 String process="";
 String product="";
 String branch="";
 String particle="";
 String raw="";
 String head="";
 String relation="";

 //////////////////////////////////////////////////////////////////////////////////
 ReportToken(String code)
 {
   text=code;
   int open=code.indexOf("(");
   // The search starts after open, so this is the first ")" after the first "(".
   int close=code.indexOf(")",open + 1);
   if ((open < 0) || (close < 0))
   {
     // Without both parentheses every field stays "", and text holds the whole code.
     return;
   }

   // the projectile and the process stand between the parentheses
   String inside=code.substring(open + 1,close);
   int comma=inside.indexOf(",");
   if (comma < 0)
   {
     projectile=inside;
   }
   else
   {
     projectile=inside.substring(0,comma);
     // Everything after the first comma is the process.
     process=inside.substring(comma + 1);
   }

   // The four padding commas make fields 0-4 always exist: "26-FE-57,,SIG" gives product 26-FE-57,
   // branch "" and raw SIG.
   String[] fields=(code.substring(close + 1) + ",,,,").split(",",-1);
   product=fields[0];
   branch=fields[1];
   raw=fields[2];
   particle=fields[3];
   relation=fields[4];

   // the parameter up to its first "/", e.g. "POL" of "POL/DA"
   head=raw;
   if (raw.indexOf("/") >= 0)
   {
     head=raw.substring(0,raw.indexOf("/"));
   }
 }
}
