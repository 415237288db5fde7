/*
 * Immutable screenshot-screen state: the list shown, whether it is empty, and whether grid layout
 * is on. Equality and hash cover all three fields, so a StateFlow holding it emits again only when
 * one of them changes.
 */
package app.screenshots2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotFragmentUiState {
    public final boolean isEmpty;
    public final boolean isGrid;
    public final List screenshots;

    public ScreenshotFragmentUiState(List list, boolean isEmpty, boolean isGrid) {
        // A null list throws here, so screenshots is never null and hashCode can call it without a
        // check.
        Intrinsics.checkNotNullParameter(list, "screenshots");
        this.screenshots = list;
        this.isEmpty = isEmpty;
        this.isGrid = isGrid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenshotFragmentUiState)) {
            return false;
        }
        ScreenshotFragmentUiState screenshotFragmentUiState = (ScreenshotFragmentUiState) obj;
        List list = screenshotFragmentUiState.screenshots;
        List list2 = this.screenshots;
        if (!Intrinsics.areEqual(list2, list)) {
            return false;
        }
        return this.isEmpty == screenshotFragmentUiState.isEmpty && this.isGrid == screenshotFragmentUiState.isGrid;
    }

    @Override
    public final int hashCode() {
        List list = this.screenshots;
        // For a list hash h with isEmpty true and isGrid false, the result is (h*31+1)*31+0.
        int hashCode = (list.hashCode() * 31) + (this.isEmpty ? 1 : 0);
        return (hashCode * 31) + (this.isGrid ? 1 : 0);
    }

    @Override
    public final String toString() {
        return support.StringBuilderHelper.appendFlagAndClose(new StringBuilder("ScreenshotFragmentUiState(screenshots=").append(this.screenshots).append(", isEmpty=").append(this.isEmpty).append(", isGrid="), this.isGrid, ')');
    }
}
