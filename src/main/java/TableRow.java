import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One row of table abbreviation: a code and its expansion. rows stays null until a load works.
 */
final class TableRow
{
 String key="";
 String value="";
 static Vector rows=null;

 //////////////////////////////////////////////////////////////////////////////////
 static void load()
 {
   Connection connection=new JdbcConnector(Registry.iniFileName).connect();
   if (connection == null)
   {
     // Without a connection rows keeps its current value.
     return;
   }

   try
   {
     // The whole table is read in one query.
     ResultSet result=connection.createStatement().executeQuery("SELECT code, expansion FROM abbreviation");
     Vector loaded=new Vector();
     while (result.next())
     {
       TableRow row=new TableRow();
       row.key=result.getString(1);
       row.value=result.getString(2);
       loaded.addElement(row);
     }
     // rows is assigned only after a complete read, so an error leaves the earlier value.
     rows=loaded;
   }
   catch (SQLException e)
   {
     // rows stays null, and a later call tries again
   }
   finally
   {
     JdbcConnector.closeConnection(connection);
   }
 }
}
