/*
 * An immutable snapshot of the sort dialog's state: the order direction, the sort key, and whether
 * the dialog should close. It provides value-based equality, hashing and a text form.
 */
package app.sorting;

import helpers.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public final class SortingOptionsUiState {
    public final boolean isAscending;
    public final String sortBy;
    public final boolean isDismiss;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortingOptionsUiState)) {
            return false;
        }
        SortingOptionsUiState that = (SortingOptionsUiState) other;
        // All three fields must match, and sortBy is compared by value rather than by identity.
        if (isAscending != that.isAscending) {
            return false;
        }
        if (!Intrinsics.areEqual(sortBy, that.sortBy)) {
            return false;
        }
        return isDismiss == that.isDismiss;
    }

    @Override
    public int hashCode() {
        int isAscending = this.isAscending ? 1 : 0;
        // The ascending bit times 31 seeds ViewUtils.hash along with sortBy, and the dismiss bit
        // (0 or 1) is added last. Two states that differ only in isDismiss therefore hash exactly
        // one apart.
        int sortBy = ViewUtils.hash(this.sortBy, isAscending * 31, 31);
        int isDismiss = this.isDismiss ? 1 : 0;
        return sortBy + isDismiss;
    }

    @Override
    public String toString() {
        // The text form names the class ScreenshotSortingOptionsDialogUiState, not
        // SortingOptionsUiState, and lists the three fields in declaration order.
        return StringUtils.appendWithSuffix(new StringBuilder("ScreenshotSortingOptionsDialogUiState(isAscending=").append(this.isAscending)
                .append(", sortBy=").append(this.sortBy).append(", isDismiss="), this.isDismiss, ')');
    }

    public SortingOptionsUiState(boolean isAscending, String sortBy, boolean isDismiss) {
        // A null sortBy is rejected here, so equals, hashCode and toString can rely on it being
        // set.
        Intrinsics.checkNotNullParameter(sortBy, "sortBy");
        this.isAscending = isAscending;
        this.sortBy = sortBy;
        this.isDismiss = isDismiss;
    }
}
