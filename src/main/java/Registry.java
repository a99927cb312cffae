import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One dictionary entry of table registry. The entries of a type are read once and kept in the
 * shared cache; type 0 lists the types.
 */
public class Registry {
   static Hashtable cache = new Hashtable();
   static String iniFileName = "x4wrk.ini";
   String code = "";
   String name = "";
   String detail = "";

   static String keyFor(int typeId) {
      // Type 0 is cached under "type0".
      return "type" + typeId;
   }

   /**
    * A failed load gives an empty Vector and is not cached, so a later call tries again.
    */
   static Vector entriesOfType(int typeId) {
      String key = keyFor(typeId);
      // A successful load is cached even when it found no rows.
      if (cache.containsKey(key)) {
         return (Vector)cache.get(key);
      }

      Vector entries = new Vector();
      Connection connection;
      if ((connection = new JdbcConnector(iniFileName).connect()) == null) {
         // No connection gives an empty, uncached list.
         return entries;
      }

      try {
         PreparedStatement statement = connection.prepareStatement("SELECT code, name, detail FROM registry WHERE type_id = ?");
         statement.setInt(1, typeId);
         ResultSet result = statement.executeQuery();
         while(result.next()) {
            Registry entry = new Registry();
            entry.code = result.getString(1);
            entry.name = result.getString(2);
            entry.detail = result.getString(3);
            entries.addElement(entry);
         }

         // Caching comes after the loop, so a result cut short by an error is never kept.
         cache.put(key, entries);
      } catch (SQLException e) {
         // Entries read before the error are dropped.
         entries = new Vector();
      } finally {
         // Once a connection is opened, it is closed on every path.
         JdbcConnector.closeConnection(connection);
      }

      return entries;
   }

   /**
    * The id of the type of this name, from type 0; -1 when unknown.
    */
   static int typeIdOf(String name) {
      // Each call scans the type list; after the first good load it comes from the cache.
      Vector types = entriesOfType(0);

      for(int index = 0; index < types.size(); ++index) {
         Registry type;
         if ((type = (Registry)types.elementAt(index)).name.equals(name)) {
            // The code of a type-0 entry must be an integer, or this throws.
            return Integer.parseInt(type.code);
         }
      }

      return -1;
   }

   static Registry lookup(String key, Vector entries) {
      for(int index = 0; index < entries.size(); ++index) {
         Registry entry;
         // Codes must match exactly, with case and spaces included; the first match wins.
         if ((entry = (Registry)entries.elementAt(index)).code.equals(key)) {
            return entry;
         }
      }

      return null;
   }
}
