/*
 * Immutable home-screen state holding one flag. Equality and hash depend only on that flag, so a
 * StateFlow holding it treats two instances with the same flag as the same value and does not emit
 * again.
 */
package app.home2;


public final class HomeFragmentUiState {
    public final boolean shouldShowIntroDialogs;

    public HomeFragmentUiState(boolean shouldShowIntroDialogs) {
        this.shouldShowIntroDialogs = shouldShowIntroDialogs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeFragmentUiState)) {
            return false;
        }
        return this.shouldShowIntroDialogs == ((HomeFragmentUiState) obj).shouldShowIntroDialogs;
    }

    /**
     * Gives 1 when the flag is true and 0 when it is false, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        boolean flag = this.shouldShowIntroDialogs;
        if (flag) {
            return 1;
        }
        return flag ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "HomeFragmentUiState(shouldShowIntroDialogs=" + this.shouldShowIntroDialogs + ')';
    }
}
