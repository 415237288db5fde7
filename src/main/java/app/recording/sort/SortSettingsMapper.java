package app.recording.sort;

import kf.x_2;

/**
 * Turns an order string and a sort key into a settings object; the variant chooses which of three
 * settings types is returned.
 */
public final class SortSettingsMapper extends qf.i_2 implements wf.d_2 {
   public String order;
   public String sortBy;
   // Selects the settings type that is built: 0, 1 or any other value.
   public final int variant;

   public SortSettingsMapper(int variant, of.e_2 continuation) {
      super(3, continuation);
      this.variant = variant;
   }

   /**
    * All three cases do the same thing; the variant only matters later, when the result is built
    * in o.
    */
   @Override
   public final Object f(Object order, Object sortBy, Object continuation) {
      switch (this.variant) {
         case 0:
            return this.map((String) order, (String) sortBy, (of.e_2) continuation);
         case 1:
            return this.map((String) order, (String) sortBy, (of.e_2) continuation);
         default:
            return this.map((String) order, (String) sortBy, (of.e_2) continuation);
      }
   }

   @Override
   public final Object o(Object result) {
      switch (this.variant) {
         case 0: {
            i9.b_2.v(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Only the exact string "ASCENDING" yields ascending; any other value, including null,
            // yields descending.
            return new SortSettings(i9.b_2.a(order, "ASCENDING"), sortBy);
         }
         case 1: {
            i9.b_2.v(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Variant 1 builds the same pair of values as variant 0, but as a different type.
            return new app.screenshots2.SortPreferences(i9.b_2.a(order, "ASCENDING"), sortBy);
         }
         default: {
            i9.b_2.v(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Any variant other than 0 or 1 falls through to this third type.
            return new u6.SortingOptions(i9.b_2.a(order, "ASCENDING"), sortBy);
         }
      }
   }

   /**
    * A fresh mapper carries the two inputs, so the shared instance keeps no per-call state;
    * unknown variants become 2.
    */
   public final Object map(String order, String sortBy, of.e_2 continuation) {
      x_2 unit = x_2.a;
      switch (this.variant) {
         case 0: {
            SortSettingsMapper mapper = new SortSettingsMapper(0, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.o(unit);
         }
         case 1: {
            SortSettingsMapper mapper = new SortSettingsMapper(1, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.o(unit);
         }
         default: {
            SortSettingsMapper mapper = new SortSettingsMapper(2, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.o(unit);
         }
      }
   }
}
