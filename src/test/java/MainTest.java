/*
 * Runs Main on example.txt and x4wrk.ini from the working directory, with standard output
 * captured. It checks one summary line with its data rows, and a reaction line whose result is -2.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MainTest {
   @Test
   public void printsSummaryLinesAndDataRowsOfExample() throws Exception {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      PrintStream out = System.out;
      System.setOut(new PrintStream(buffer, true));
      try {
         Main.main(new String[] {"example.txt", "x4wrk.ini"});
      } finally {
         // Standard output is restored even when main throws, so later tests print normally.
         System.setOut(out);
      }

      String text = buffer.toString();
      assertTrue(text, text.contains("12345002  26-FE-56(N,G)26-FE-57,,SIG  result 3  subKind 102  units MEV MEV B B  J.SMITH 1955  United States of America\n"
         + "    1. 0.0025 0.0001\n    2. 0.0015 -\n    10. 0.001 5.e-05\n"));
      assertTrue(text, text.contains("26-FE-56(N,EL),,POL/DA,,ANA  result -2"));
   }
}
