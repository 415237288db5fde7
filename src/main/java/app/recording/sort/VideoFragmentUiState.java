/*
 * Immutable value that holds a non-null video list with loading and grid-layout flags. Two states
 * are equal when their lists are equal and both flags match, and hashCode combines the same three
 * parts, so equal states hash alike.
 */
package app.recording.sort;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFragmentUiState {
   public final boolean isGridLayout;
   public final boolean isLoading;
   public final List videos;

   public VideoFragmentUiState(List videos, boolean isLoading, boolean isGridLayout) {
      // A null list is rejected here, so equals, hashCode and toString can use videos directly.
      Intrinsics.checkNotNullParameter(videos, "videos");
      this.videos = videos;
      this.isLoading = isLoading;
      this.isGridLayout = isGridLayout;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoFragmentUiState)) {
         return false;
      } else {
         VideoFragmentUiState state = (VideoFragmentUiState) other;
         // Lists are compared by element equality, not by identity.
         if (!Intrinsics.areEqual(this.videos, state.videos)) {
            return false;
         } else if (this.isLoading != state.isLoading) {
            return false;
         } else {
            return this.isGridLayout == state.isGridLayout;
         }
      }
   }

   @Override
   public int hashCode() {
      int loading = this.isLoading ? 1 : 0;

      int gridLayout = this.isGridLayout ? 1 : 0;

      // Example: an empty list hashes to 1, so with isLoading true and isGridLayout false the
      // result is (1*31+1)*31+0 = 992.
      return (this.videos.hashCode() * 31 + loading) * 31 + gridLayout;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder().append("VideoFragmentUiState(videos=");
      builder.append(this.videos);
      builder.append(", isLoading=");
      builder.append(this.isLoading);
      builder.append(", isGridLayout=");
      builder.append(this.isGridLayout);
      builder.append(')');
      return builder.toString();
   }
}
