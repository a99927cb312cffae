import java.util.Vector;

/**
 * One COMMON or DATA section: a MeasureItem for each column, and the rows of values.
 */
public class Record {
   Journal journal = null;
   String title = "";
   String key = "";
   int rank = 0;
   Vector items = new Vector();
   Vector rows = new Vector();

   Record() {
   }

   /**
    * An empty record, with the title and key of what it stands for.
    */
   Record(String title, String kind, boolean flag, String key) {
      this.title = title;
      this.key = key;
   }

   /**
    * The header line gives the columns (N1) and the rows (N2). The headings, the units and each
    * row take N1 fields of 11 columns, six to a line. A blank value field gives null.
    */
   Record(Vector lines, String kind, boolean flag, int rank) {
      this.rank = rank;
      Header header = new Header((String)lines.elementAt(0));
      int columns = header.n1;
      // Fields sit six to a line: 7 columns take 2 lines, and 6 take 1.
      int height = (columns + 5) / 6;

      // An N1 of 0 gives no items and rows of length 0.
      for(int index = 0; index < columns; ++index) {
         this.items.addElement(new MeasureItem(field(lines, 1, index, 10), field(lines, 1 + height, index, 10), this));
      }

      for(int row = 0; row < header.n2; ++row) {
         Float[] values = new Float[columns];
         for(int index = 0; index < columns; ++index) {
            String text = field(lines, 1 + (2 + row) * height, index, 11);
            if (!text.equals("")) {
               // A value field is 11 wide; a field that is not a number throws.
               values[index] = Float.valueOf(text);
            }
         }

         this.rows.addElement(values);
      }
   }

   /**
    * A heading or unit is the first 10 columns of its field; the 11th is a pointer.
    */
   private static String field(Vector lines, int firstLine, int index, int width) {
      int start = index % 6 * 11;
      return Header.field((String)lines.elementAt(firstLine + index / 6), start, start + width);
   }
}
