/*
 * Combiner that turns an order string and a sort key string into one of three settings objects,
 * chosen by variant. invoke forwards to map, which builds a fresh mapper of the matching variant,
 * stores the two strings in its order and sortBy fields and runs invokeSuspend on it.
 * invokeSuspend then returns the settings object. The direction flag is true only when order
 * equals "ASCENDING" exactly; any other value, including null, gives false.
 */
package app.recording.sort;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SortSettingsMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   /**
    * Filled only on the instance built by map; they stay null on the instance that invoke is
    * called on.
    */
   public String order;
   public String sortBy;
   // Selects the settings type that is built: 0, 1 or any other value.
   public final int variant;

   public SortSettingsMapper(int variant, Continuation continuation) {
      super(3, continuation);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object order, Object sortBy, Object continuation) {
      // All three branches make the same call, so the variant only takes effect later, in map and
      // invokeSuspend.
      switch (this.variant) {
         case 0:
            return this.map((String) order, (String) sortBy, (Continuation) continuation);
         case 1:
            return this.map((String) order, (String) sortBy, (Continuation) continuation);
         default:
            return this.map((String) order, (String) sortBy, (Continuation) continuation);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.variant) {
         case 0: {
            ResultKt.throwOnFailure(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Variant 0 yields this package's SortSettings, whose constructor throws if sortBy is
            // null.
            return new SortSettings(Intrinsics.areEqual(order, "ASCENDING"), sortBy);
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Variant 1 builds a SortPreferences from the same direction flag and key.
            return new app.screenshots2.SortPreferences(Intrinsics.areEqual(order, "ASCENDING"), sortBy);
         }
         default: {
            ResultKt.throwOnFailure(result);
            String order = this.order;
            String sortBy = this.sortBy;
            // Every variant other than 0 and 1 ends up here.
            return new u6.SortingOptions(Intrinsics.areEqual(order, "ASCENDING"), sortBy);
         }
      }
   }

   public final Object map(String order, String sortBy, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0: {
            SortSettingsMapper mapper = new SortSettingsMapper(0, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.invokeSuspend(unit);
         }
         case 1: {
            SortSettingsMapper mapper = new SortSettingsMapper(1, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.invokeSuspend(unit);
         }
         default: {
            // Any variant other than 0 or 1 becomes 2 on the new instance, which still takes the
            // default branch in invokeSuspend.
            SortSettingsMapper mapper = new SortSettingsMapper(2, continuation);
            mapper.order = order;
            mapper.sortBy = sortBy;
            return mapper.invokeSuspend(unit);
         }
      }
   }
}
