/*
 * Immutable pair of a sort direction and a sort key, compared and hashed by both fields.
 */
package app.screenshots2;

import kotlin.jvm.internal.Intrinsics;

import ui.ViewUtils;

public final class ScreenshotSortingOptions {
    public final boolean isAscending;
    public final String sortBy;

    public ScreenshotSortingOptions(boolean isAscending, String str) {
        // Rejects a null key, so hashCode can call sortBy.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(str, "sortBy");
        this.isAscending = isAscending;
        this.sortBy = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenshotSortingOptions)) {
            return false;
        }
        ScreenshotSortingOptions screenshotSortingOptions = (ScreenshotSortingOptions) obj;
        return this.isAscending == screenshotSortingOptions.isAscending && Intrinsics.areEqual(this.sortBy, screenshotSortingOptions.sortBy);
    }

    @Override
    public final int hashCode() {
        // Adds 31 for ascending and 0 for descending to the key's hash, so ascending and
        // descending with the same key always differ by exactly 31.
        return this.sortBy.hashCode() + ((this.isAscending ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return ViewUtils.appendTextAndClose(new StringBuilder("SsSortingOptions(isAscending=").append(this.isAscending).append(", sortBy="), this.sortBy, ')');
    }
}
