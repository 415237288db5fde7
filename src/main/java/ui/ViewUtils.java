/*
 * Static view helpers: two visibility setters and an image tint taken from a colour resource.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

/** Visibility and tint helpers for the overlay and brush views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void hide(View view) {
        // Unlike INVISIBLE, GONE also frees the view's layout space.
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows a view that was added to a window before. */
    public static void showView(View view) {
        // Has the same effect as show.
        view.setVisibility(View.VISIBLE);
    }

    /** Tints the image of view with the colour resource colorRes. */
    public static void setImageTint(Context context, int colorRes, ImageView view) {
        // ContextCompat resolves the colour resource into a state list for the context's theme.
        ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(context, colorRes));
    }
}
