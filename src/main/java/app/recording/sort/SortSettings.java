/*
 * Immutable pair of a sort direction flag and a non-null sort key string, with value equality,
 * hashing and a readable string form.
 */
package app.recording.sort;
import kotlin.jvm.internal.Intrinsics;

public final class SortSettings {
   public final boolean isAscending;

   public final String sortBy;

   public SortSettings(boolean isAscending, String sortBy) {
      // A null key throws here, so hashCode can call sortBy.hashCode() without a null check.
      Intrinsics.checkNotNullParameter(sortBy, "sortBy");
      this.isAscending = isAscending;
      this.sortBy = sortBy;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SortSettings)) {
         return false;
      } else {
         SortSettings settings = (SortSettings) other;
         // The direction is compared first; the keys are then compared as strings.
         if (this.isAscending != settings.isAscending) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sortBy, settings.sortBy);
         }
      }
   }

   @Override
   public int hashCode() {
      int ascending = this.isAscending ? 1 : 0;

      // Example: ascending with key "NAME" gives 31 + "NAME".hashCode(), while descending with the
      // same key gives just the key's hash.
      return ascending * 31 + this.sortBy.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder().append("SortSettings(isAscending=");
      builder.append(this.isAscending);
      builder.append(", sortBy=");
      builder.append(this.sortBy);
      builder.append(')');
      return builder.toString();
   }
}
