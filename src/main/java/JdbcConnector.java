/*
 * Opens a JDBC connection whose driver class, URL, login and password come from an optional
 * name=value settings file, with built-in defaults otherwise. The constructor reads the file, and
 * connect() then loads the driver, connects and records the connect time and database product
 * name. Failures are swallowed: a bad file leaves the defaults in place, and a failed connect
 * returns null.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.Date;

final class JdbcConnector
{
  private static PrintWriter out=null;
  private String driverName="sun.jdbc.odbc.JdbcOdbcDriver";
  private String url="x4wrk";
  private String login="_system";
  private String password="<password>";

  private String productName="";
  private Connection connection=null;
  private Date connectTime;

  //////////////////////////////////////////////////////////////////////////////////////
  JdbcConnector(String iniFileName)
  {
    super();
    loadConfig(iniFileName);
  }
  //////////////////////////////////////////////////////////////////////////////////////
  JdbcConnector()
  {
    super();
  }
  //////////////////////////////////////////////////////////////////////////////////////
  private void loadConfig(String iniFileName)
  {
    BufferedReader br = null;
    try
    {
      br = new BufferedReader(new FileReader(iniFileName));
      String line;

      // For each line, text from '!' onward is dropped, then the line is split at its first '=',
      // so a value may itself contain '='. Names are matched case-insensitively, the password key
      // is "passw", and a later line overrides an earlier one.
      while ((line = br.readLine()) != null)
      {
          int pos;
          // '!' starts a comment
          if ((pos = line.indexOf("!")) >= 0)
          {
            line = line.substring(0,pos);
          }
          if ((pos = line.indexOf("=")) >= 0)
          {
            String name = line.substring(0,pos).trim();
            String value = line.substring(pos+1).trim();
            if (name.equalsIgnoreCase("driverName"))
            {
              driverName = new String(value);
            }
            if (name.equalsIgnoreCase("url"))
            {
              url=new String(value);
            }

            if (name.equalsIgnoreCase("login"))
            {
              login=new String(value);
            }

            if (name.equalsIgnoreCase("passw"))
            {
              password=new String(value);
            }
           } // name=value separator

      } // while line

    } catch (Exception e)
    {

    }
    finally
    {
      if (br != null)
      {
        try{br.close();}
        catch(Exception e){}
      }
    }
  }
  /////////////////////////////////////////////////////////////////////


  /////////////////////////////////////////////////////////////////////
  public static void closeConnection(Connection connection)
  {
    // Accepts null and ignores errors from close().
    if (connection != null)
    {
      try{connection.close();}
      catch(Exception e){}
    }
  }


  //////////////////////////////////////////////////////////////////////////////////////

  public final Connection connect()
  {
   try
   {
     // The driver class must load first; if it does not, the stack trace is printed and null is
     // returned without a connection attempt.
     Class.forName(driverName);
   }
   catch(Exception e)
   {
     e.printStackTrace();
     return null;
   }

   try
   {
     connectTime = new Date();

      connection = DriverManager.getConnection(url,login,password);

      DatabaseMetaData dmd = connection.getMetaData();

      productName=dmd.getDatabaseProductName();

      if (productName.equals("ACCESS"))
      {
      }

      dmd.getDatabaseProductVersion();

      dmd.getTimeDateFunctions();
    } catch (Exception e)
    {
      closeConnection(connection);
      return null;
    }
    return connection;
  }
}
