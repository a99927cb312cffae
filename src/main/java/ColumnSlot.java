/**
 * One output column of a reaction: its measure, and its value in the row being written.
 */
public final class ColumnSlot {
   MeasureItem item;
   /**
    * Null stands for no value in the row.
    */
   Float value = null;

   ColumnSlot(MeasureItem item) {
      this.item = item;
   }

   void reset() {
      this.value = null;
   }
}
