/*
 * Tests the institute lookup and JdbcConnector, writing each ini file to a temporary file first.
 * These tests rely on a reachable database.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import org.junit.Test;

public class DatabaseTest {
   private static String ini(String text) throws IOException {
      File file = File.createTempFile("x4wrk", ".ini");
      file.deleteOnExit();
      FileWriter writer = new FileWriter(file);
      writer.write(text);
      writer.close();
      return file.getPath();
   }

   @Test
   public void findsCountriesAndOrganisationsOnly() {
      assertEquals("United States of America", InstituteCode.findInstitute("USA").description);
      assertEquals("International laboratory", InstituteCode.findInstitute("ZZZLAB").description);
      // Main keys institutes by a country or a ZZZ code, so a laboratory key like "ORL" is not
      // found.
      assertNull(InstituteCode.findInstitute("ORL"));
   }

   @Test
   public void connectsWithSettingsFromIniFile() throws IOException {
      // Key case, spaces around "=" and "!" comments vary here, and all of them must be accepted
      // for a connection to a local PostgreSQL server to be returned.
      Connection connection = new JdbcConnector(ini("! the local database\nDRIVERNAME = org.postgresql.Driver\nURL=jdbc:postgresql://localhost:5432/x4wrk ! x4wrk\nLogin=root\n")).connect();
      assertNotNull(connection);
      JdbcConnector.closeConnection(connection);
   }

   @Test
   public void givesNoConnectionWithoutItsDriver() throws IOException {
      // An unknown driver class gives null instead of an exception.
      assertNull(new JdbcConnector(ini("driverName=no.such.Driver\n")).connect());
   }
}
