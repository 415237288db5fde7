/*
 * Abstract frame that wraps a subclass's main view in a centred 150 dp square and puts a small
 * scale handle in its bottom-end corner. One DragTouchListener is attached to both the frame and
 * the handle, so touches on either reach the same object. The constructor also searches the parent
 * chain for an enclosing NestedScrollView and keeps it in scrollParent.
 */
package app.fenvodor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import touch.DragTouchListener;

public abstract class ResizableFrameLayout extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public NestedScrollView scrollParent;
    public double offsetX;
    public double offsetY;
    public float downX;
    public float downY;
    public final ImageView scaleHandle;

    /**
     * Multiplies dp by densityDpi / 160 and truncates; for example, at 480 dpi, 24 dp becomes 72
     * px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * dp);
    }

    public ResizableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.downX = -1.0f;
        this.downY = -1.0f;
        // Created before the handle so the same instance can later be set on the frame and the
        // handle.
        DragTouchListener dragTouchListener = new DragTouchListener(this, 1);
        this.scaleHandle = new ImageView(context);
        this.scaleHandle.setImageResource(R.drawable.ic_scale_cam);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(32, 32);
        layoutParams.setMargins(8, 8, 8, 8);
        this.scaleHandle.setLayoutParams(layoutParams);
        this.scaleHandle.setTag("iv_scale");
        // Reuses the variable: a 150 dp square, centred by gravity 17 (Gravity.CENTER), becomes
        // this frame's own layout params.
        layoutParams = new FrameLayout.LayoutParams(dpToPx(getContext(), 150.0f), dpToPx(getContext(), 150.0f));
        layoutParams.gravity = 17;
        LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        LayoutParams layoutParams3 = new FrameLayout.LayoutParams(dpToPx(getContext(), 24.0f), dpToPx(getContext(), 24.0f));
        // 8388693 is Gravity.BOTTOM | Gravity.END, which places the 24 dp handle in the bottom
        // corner on the end side.
        layoutParams3.gravity = 8388693;
        setLayoutParams(layoutParams);
        // The main view fills the frame and is added first, so the handle added after it draws on
        // top. getMainView runs inside this constructor, before subclass fields are set, so it
        // must not depend on them.
        addView(getMainView(), layoutParams2);
        addView(this.scaleHandle, layoutParams3);
        setOnTouchListener(dragTouchListener);
        this.scaleHandle.setOnTouchListener(dragTouchListener);
        // While the constructor runs, the view has no parent yet, so this call leaves scrollParent
        // null; a later call, once the view is attached, walks the real parents.
        findScrollParent();
    }

    public abstract View getMainView();

    /**
     * Keeps the nearest NestedScrollView ancestor; if none is found, scrollParent keeps whatever
     * value it already had.
     */
    public final void findScrollParent() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof NestedScrollView) {
                this.scrollParent = (NestedScrollView) parent;
                break;
            } else
                parent = parent.getParent();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * INVISIBLE, unlike GONE, hides the handle but keeps its space in the layout.
     */
    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            this.scaleHandle.setVisibility(View.INVISIBLE);
        } else {
            this.scaleHandle.setVisibility(View.VISIBLE);
        }
    }
}
