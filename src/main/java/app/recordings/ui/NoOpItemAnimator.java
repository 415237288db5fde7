/*
 * A w_2 subclass that adds no members, shared through one static INSTANCE.
 */
package app.recordings.ui;

import androidx.recyclerview.widget.w_2;

public final class NoOpItemAnimator extends w_2 {
    public static final NoOpItemAnimator INSTANCE = new NoOpItemAnimator();
}
