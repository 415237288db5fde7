/*
 * Static-only holder that spares callers a null check on MainFragment.instance.
 */
package app.screenshot;

import com.ixvolix.newscreenrecorder.shared.MainFragment;

/** The main screen's fragment for the list adapters and listeners (the lookup step of SourceFetcher, which stays out of the build). */
public final class MainFragments {
    /**
     * Private so the class is never instantiated.
     */
    private MainFragments() {
    }

    public static MainFragment getMainFragment() {
        MainFragment fragment = MainFragment.instance;

        // A new fragment is returned when none is stored, and it is not saved back into the
        // instance field.
        return fragment == null ? new MainFragment() : fragment;
    }
}
