/*
 * Reacts to seek bar changes for the brush tool panels and for one video trimmer bar, with
 * behavior chosen by the int fixed at construction. For sizes, codes 2, 3 and 4 for shape, pen and
 * eraser, each progress change is applied to the service's canvas as stroke width and saved under
 * a matching preference key. For opacities, codes 0 and 1 for shape and pen, the value is applied
 * and saved only when the touch ends. BrushMenuClickListener reads these keys back when a panel
 * opens, and any other code only logs progress.
 */
package app.brush;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.obbetor.screen_recorder.floatingcontrol.brush.AmbCanvasView;
import com.ixvolix.newscreenrecorder.tool.service.BrushService;

import prefs.PreferenceAccess;
import kotlin.jvm.internal.Intrinsics;

public final class BrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // 0-4: brush settings on a BrushService, otherwise a video trimmer
    public final int type;
    /**
     * Typed Object so one class can carry either target. Codes 0 to 4 cast it to BrushService, so
     * for those it must be one or the cast throws.
     */
    public final Object target;

    public BrushSeekBarListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BrushService brushService = (BrushService) obj;
                // Progress is stored as a float because the menu listener reads shapeSize with
                // getFloat; SharedPreferences throws ClassCastException if a key holds a different
                // type.
                float shapeSize = progress;
                AmbCanvasView canvasView = brushService.canvasView;
                if (canvasView != null) {
                    // fromUser is not checked, so progress set from code is applied to the canvas
                    // and saved just like a drag.
                    canvasView.setPaintStrokeWidth(shapeSize);
                }
                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                if (sharedPreferences != null) {
                    // apply saves asynchronously, so the many calls during one drag do not wait on
                    // disk.
                    sharedPreferences.edit().putFloat("shapeSize", shapeSize).apply();
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BrushService brushService2 = (BrushService) obj;
                float paintSize = progress;
                AmbCanvasView canvasView2 = brushService2.canvasView;
                if (canvasView2 != null) {
                    canvasView2.setPaintStrokeWidth(paintSize);
                }
                SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceAccess.getInstance(brushService2).preferences;
                if (sharedPreferences2 != null) {
                    // Saved as a float under paintSize, the key the pen panel reads with getFloat
                    // when it opens.
                    sharedPreferences2.edit().putFloat("paintSize", paintSize).apply();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BrushService brushService3 = (BrushService) obj;
                float eraserSize = progress;
                AmbCanvasView canvasView3 = brushService3.canvasView;
                if (canvasView3 != null) {
                    canvasView3.setPaintStrokeWidth(eraserSize);
                }
                SharedPreferences sharedPreferences3 = (SharedPreferences) PreferenceAccess.getInstance(brushService3).preferences;
                if (sharedPreferences3 != null) {
                    // The eraser panel reads this key back when it opens, defaulting to 50.
                    sharedPreferences3.edit().putFloat("eraserSize", eraserSize).apply();
                    return;
                }
                return;
            default:
                // The video trimmer's branch of this merged listener belongs to the trimmer.
                Log.i("AmbTrimLogs", "onProgressChanged: " + progress);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a touch does nothing for any code.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Opacity is taken once, when the finger lifts, so the canvas keeps its previous
                // opacity while the thumb is dragged.
                int progress = seekBar.getProgress();
                BrushService brushService = (BrushService) this.target;
                AmbCanvasView canvasView = brushService.canvasView;
                if (canvasView != null) {
                    canvasView.setOpacity(progress);
                }
                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                if (sharedPreferences != null) {
                    // Stored as an int because the menu listener reads shapeOpacity with getInt.
                    sharedPreferences.edit().putInt("shapeOpacity", progress).apply();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                int progress2 = seekBar.getProgress();
                BrushService brushService2 = (BrushService) this.target;
                AmbCanvasView canvasView2 = brushService2.canvasView;
                if (canvasView2 != null) {
                    canvasView2.setOpacity(progress2);
                }
                SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceAccess.getInstance(brushService2).preferences;
                if (sharedPreferences2 != null) {
                    // Pen opacity has its own key, so the shape and pen panels keep separate
                    // values.
                    sharedPreferences2.edit().putInt("paintOpacity", progress2).apply();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Log.i("AmbTrimLogs", "onStopTrackingTouch: " + seekBar.getProgress());
                return;
        }
    }
}
