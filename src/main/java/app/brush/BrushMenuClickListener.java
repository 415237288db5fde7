/*
 * Dispatches clicks from the floating drawing toolbar of a BrushService. One listener class serves
 * every button, and the int fixed at construction picks which action runs. The actions can close
 * the canvas overlay and bring back the floating button, clear, undo or redo the strokes held by
 * the service's AmbCanvasView, open a screenshot activity, pick a shape, or toggle the shape, pen
 * and eraser panels. Opening a panel reloads width, opacity and color from shared preferences into
 * the canvas and the panel's bars, so values saved by BrushSeekBarListener and
 * ColorSelectionListener come back each time. Undo and redo move the canvas's history index over
 * its path list and report button states back to the service through the canvas's static undo/redo
 * listener.
 */
package app.brush;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obbetor.screen_recorder.floatingcontrol.brush.AmbCanvasView;
import com.ixvolix.newscreenrecorder.tool.service.BrushService;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.callbacks2.AnalyticsBaseActivity;
import drawing.UndoRedoListener;
import prefs.PreferenceAccess;
import ui.ViewUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state beyond its two final fields; each button gets its own instance carrying that
 * button's action code.
 */
public final class BrushMenuClickListener implements View.OnClickListener {

    /**
     * Action code: 0 close, 1 clear, 2 screenshot, 3 shape panel, 4 pen panel, 5 eraser panel, 6
     * to 9 select rectangle, circle, line or ellipse, 10 undo; any other value runs redo.
     */
    public final int type;
    /**
     * Every action reads or changes this service's views, canvas and window manager, and uses it
     * as the context for preferences and resources.
     */
    public final BrushService service;

    public BrushMenuClickListener(BrushService brushService, int type) {
        this.type = type;
        this.service = brushService;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read once into a local so every branch works on the same service reference.
        BrushService brushService = this.service;
        switch (this.type) {
            case 0:
                int closeState = BrushService.DEFAULT_STATE;
                // Throws straight away if the service is null, before any view is touched; each
                // branch repeats this check.
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                new AnalyticsBaseActivity(1).logEvent("brush_close_paint_brush_widget_floating");
                // The canvas overlay is removed before the floating button is added, so the two
                // are not both in the window. Without a window manager neither step runs, but
                // canvasVisible still becomes false.
                ViewManager windowManager = brushService.windowManager;
                if (windowManager != null) {
                    windowManager.removeView(brushService.canvasLayoutView);
                }
                brushService.canvasVisible = false;
                ViewManager windowManager2 = brushService.windowManager;
                if (windowManager2 != null) {
                    // Re-adds the floating button with the service's stored layout params so the
                    // user can reopen the canvas.
                    windowManager2.addView(brushService.floatingBrushView, brushService.floatingParams);
                    return;
                }
                return;
            case 1:
                int clearState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // Clearing needs a canvas; without one the click does nothing.
                AmbCanvasView canvasView = brushService.canvasView;
                if (canvasView != null) {
                    // Setting the index to 0 while emptying paths and paints keeps the index
                    // inside the now empty list. Redo's test of index against paths.size() then
                    // fails, so both tints below are switched off.
                    canvasView.historyIndex = 0;
                    ArrayList paths = canvasView.paths;
                    paths.clear();
                    canvasView.paints.clear();
                    // Nothing is left to undo or redo. The static listener is cast to
                    // BrushService, so it must be one, or the cast throws.
                    UndoRedoListener undoListener = AmbCanvasView.undoRedoListener;
                    if (undoListener != null) {
                        ((BrushService) undoListener).updateUndoTint(false);
                    }
                    UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                    if (redoListener != null) {
                        ((BrushService) redoListener).updateRedoTint(false);
                    }
                    // Forces a redraw so the cleared strokes leave the screen at once.
                    canvasView.invalidate();
                    return;
                }
                return;
            case 2:
                int screenshotState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // The activity is named by a string inside this app's own package, so renaming
                // that class is not caught at compile time.
                Intent intent = new Intent();
                intent.setClassName(brushService.getPackageName(), "com.ixvolix.newscreenrecorder.screenshots.core.ScreenshotActivity");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity requires when
                // called from a non-activity context such as the application context.
                intent.setFlags(268435456);
                brushService.getApplicationContext().startActivity(intent);
                return;
            case 3:
                int shapeState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // All top icons lose their highlight first; for this action the shapes button is
                // tinted again only when the panel opens.
                brushService.resetTopIcons();
                // The stored shape is selected again on every click, whether the panel then opens
                // or closes. It defaults to RECTANGLE when there is no preference store or no
                // saved value.
                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                String string = sharedPreferences != null ? sharedPreferences.getString("shapeSelected", "RECTANGLE") : "RECTANGLE";
                Intrinsics.checkNotNullExpressionValue(string, "getShapeSelected(...)");
                brushService.selectShape(string);
                View shapeLayout = brushService.shapeLayout;
                // Works as a toggle: a panel that is null or not shown is opened, otherwise it is
                // hidden below. isShown also checks ancestors, so a panel under a hidden parent
                // counts as closed.
                if (shapeLayout == null || !shapeLayout.isShown()) {
                    if (shapeLayout != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so after this only the shape panel
                        // of the three is visible.
                        shapeLayout.setVisibility(0);
                    }
                    View paintBrushLayout = brushService.paintBrushLayout;
                    if (paintBrushLayout != null) {
                        paintBrushLayout.setVisibility(8);
                    }
                    View eraserLayout = brushService.eraserLayout;
                    if (eraserLayout != null) {
                        eraserLayout.setVisibility(8);
                    }
                    // Each value comes from a fresh PreferenceAccess lookup and falls back to size
                    // 50, opacity 255 and black. shapeSize, shapeOpacity and shapeColor are the
                    // same keys the seek bar and color listeners write.
                    SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    float shapeSize = sharedPreferences2 != null ? sharedPreferences2.getFloat("shapeSize", 50.0f) : 50.0f;
                    SharedPreferences sharedPreferences3 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    int shapeOpacity = sharedPreferences3 != null ? sharedPreferences3.getInt("shapeOpacity", 255) : 255;
                    SharedPreferences sharedPreferences4 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    int shapeColor = sharedPreferences4 != null ? sharedPreferences4.getInt("shapeColor", Color.BLACK) : -16777216;
                    // Applies the stored shape settings to the canvas each time the shape panel
                    // opens.
                    AmbCanvasView canvasView2 = brushService.canvasView;
                    if (canvasView2 != null) {
                        canvasView2.setPaintStrokeWidth(shapeSize);
                    }
                    if (canvasView2 != null) {
                        canvasView2.setOpacity(shapeOpacity);
                    }
                    if (canvasView2 != null) {
                        canvasView2.setPaintStrokeColor(shapeColor);
                    }
                    ImageView shapesButton = brushService.shapesButton;
                    if (shapesButton != null) {
                        ViewUtils.setImageTint(brushService, R.color.orangeTxt, shapesButton);
                    }
                    ProgressBar shapeSizeBar = brushService.shapeSizeBar;
                    if (shapeSizeBar != null) {
                        // The float size is truncated for the bar, so a stored 50.7 would show as
                        // 50. The bar is set from the stored value, not from anything read back
                        // from the canvas.
                        shapeSizeBar.setProgress((int) shapeSize);
                    }
                    ProgressBar shapeOpacityBar = brushService.shapeOpacityBar;
                    if (shapeOpacityBar != null) {
                        shapeOpacityBar.setProgress(shapeOpacity);
                        return;
                    }
                    return;
                }
                // A click on an already open panel only hides it; canvas settings stay as they
                // are.
                shapeLayout.setVisibility(8);
                return;
            case 4:
                int paintState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // Unlike the shape action, mode and tint are set before the toggle test. So even a
                // click that closes the pen panel leaves the canvas in pen mode with the pen
                // button highlighted.
                brushService.resetTopIcons();
                AmbCanvasView canvasView3 = brushService.canvasView;
                if (canvasView3 != null) {
                    // shapeType PEN with drawMode PEN gives freehand strokes; the eraser action
                    // keeps shapeType PEN and sets drawMode to ERASER instead.
                    canvasView3.shapeType = "PEN";
                    canvasView3.drawMode = "PEN";
                }
                ImageView brushOptionsButton = brushService.brushOptionsButton;
                if (brushOptionsButton != null) {
                    ViewUtils.setImageTint(brushService, R.color.orangeTxt, brushOptionsButton);
                }
                View paintBrushLayout2 = brushService.paintBrushLayout;
                if (paintBrushLayout2 == null || !paintBrushLayout2.isShown()) {
                    if (paintBrushLayout2 != null) {
                        paintBrushLayout2.setVisibility(0);
                    }
                    View shapeLayout2 = brushService.shapeLayout;
                    if (shapeLayout2 != null) {
                        shapeLayout2.setVisibility(8);
                    }
                    View eraserLayout2 = brushService.eraserLayout;
                    if (eraserLayout2 != null) {
                        eraserLayout2.setVisibility(8);
                    }
                    // Pen values default to size 50, opacity 255 and black. The color is read only
                    // when a canvas exists, since it has no bar to update.
                    SharedPreferences sharedPreferences5 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    float paintSize = sharedPreferences5 != null ? sharedPreferences5.getFloat("paintSize", 50.0f) : 50.0f;
                    SharedPreferences sharedPreferences6 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    int paintOpacity = sharedPreferences6 != null ? sharedPreferences6.getInt("paintOpacity", 255) : 255;
                    AmbCanvasView canvasView4 = brushService.canvasView;
                    if (canvasView4 != null) {
                        canvasView4.setPaintStrokeWidth(paintSize);
                    }
                    if (canvasView4 != null) {
                        canvasView4.setOpacity(paintOpacity);
                    }
                    if (canvasView4 != null) {
                        SharedPreferences sharedPreferences7 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                        int paintColor = sharedPreferences7 != null ? sharedPreferences7.getInt("paintColor", Color.BLACK) : -16777216;
                        canvasView4.setPaintStrokeColor(paintColor);
                    }
                    ProgressBar paintSizeBar = brushService.paintSizeBar;
                    if (paintSizeBar != null) {
                        paintSizeBar.setProgress((int) paintSize);
                    }
                    ProgressBar paintOpacityBar = brushService.paintOpacityBar;
                    if (paintOpacityBar != null) {
                        paintOpacityBar.setProgress(paintOpacity);
                        return;
                    }
                    return;
                }
                // Second click on the open pen panel hides it.
                paintBrushLayout2.setVisibility(8);
                return;
            case 5:
                int eraserState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // The eraser mode and its button tint are also set before the toggle test, so they
                // apply even when the panel closes.
                brushService.resetTopIcons();
                AmbCanvasView eraserCanvasView = brushService.canvasView;
                if (eraserCanvasView != null) {
                    eraserCanvasView.shapeType = "PEN";
                    eraserCanvasView.drawMode = "ERASER";
                }
                ImageView eraserOptionsButton = brushService.eraserOptionsButton;
                if (eraserOptionsButton != null) {
                    ViewUtils.setImageTint(brushService, R.color.orangeTxt, eraserOptionsButton);
                }
                View eraserLayout3 = brushService.eraserLayout;
                if (eraserLayout3 == null || !eraserLayout3.isShown()) {
                    View paintBrushLayout3 = brushService.paintBrushLayout;
                    if (paintBrushLayout3 != null) {
                        paintBrushLayout3.setVisibility(8);
                    }
                    View shapeLayout3 = brushService.shapeLayout;
                    if (shapeLayout3 != null) {
                        shapeLayout3.setVisibility(8);
                    }
                    // Only size is loaded for the eraser; opacity and color are not set here.
                    if (eraserLayout3 != null) {
                        eraserLayout3.setVisibility(0);
                    }
                    SharedPreferences sharedPreferences8 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                    // Defaults to 50; the same key is written by the eraser branch of
                    // BrushSeekBarListener.
                    float eraserSize = sharedPreferences8 != null ? sharedPreferences8.getFloat("eraserSize", 50.0f) : 50.0f;
                    AmbCanvasView eraserCanvasView2 = brushService.canvasView;
                    if (eraserCanvasView2 != null) {
                        eraserCanvasView2.setPaintStrokeWidth(eraserSize);
                    }
                    ProgressBar eraserSizeBar = brushService.eraserSizeBar;
                    if (eraserSizeBar != null) {
                        eraserSizeBar.setProgress((int) eraserSize);
                        return;
                    }
                    return;
                }
                eraserLayout3.setVisibility(8);
                return;
            case 6:
                int rectangleState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                // Selecting a shape only calls selectShape; panel visibility and icon tints are
                // left unchanged.
                brushService.selectShape("RECTANGLE");
                return;
            case 7:
                int circleState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                brushService.selectShape("CIRCLE");
                return;
            case 8:
                int lineState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                brushService.selectShape("LINE");
                return;
            case 9:
                int ellipseState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                brushService.selectShape("ELLIPSE");
                return;
            case 10:
                int undoState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                AmbCanvasView canvasView5 = brushService.canvasView;
                if (canvasView5 != null) {
                    // Undo and redo never remove paths; only historyIndex moves, so paths past the
                    // index stay available for redo.
                    int index = canvasView5.historyIndex;
                    ArrayList paths = canvasView5.paths;
                    // Example: with 3 paths at index 3, undo makes it 2, leaves the undo tint as
                    // it was, and turns the redo tint on because the list is not empty.
                    if (index > 0) {
                        int newIndex = index - 1;
                        canvasView5.historyIndex = newIndex;
                        // Reaching 0 leaves nothing to undo, so the undo tint goes off.
                        if (newIndex == 0) {
                            UndoRedoListener undoListener = AmbCanvasView.undoRedoListener;
                            if (undoListener != null) {
                                ((BrushService) undoListener).updateUndoTint(false);
                            }
                        }
                        // The redo tint depends only on whether the list holds any path, not on
                        // where the index stands.
                        if (paths.size() > 0) {
                            UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                            if (redoListener != null) {
                                ((BrushService) redoListener).updateRedoTint(true);
                            }
                        } else {
                            UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                            if (redoListener != null) {
                                ((BrushService) redoListener).updateRedoTint(false);
                            }
                        }
                        canvasView5.invalidate();
                        return;
                    }
                    // At index 0 the history does not change; only the tints refresh: undo off,
                    // and redo on when any path exists.
                    UndoRedoListener undoListener = AmbCanvasView.undoRedoListener;
                    if (undoListener != null) {
                        ((BrushService) undoListener).updateUndoTint(false);
                    }
                    if (paths.size() > 0) {
                        UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                        if (redoListener != null) {
                            ((BrushService) redoListener).updateRedoTint(true);
                            return;
                        }
                        return;
                    }
                    UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                    if (redoListener != null) {
                        ((BrushService) redoListener).updateRedoTint(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                int redoState = BrushService.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(brushService, "this$0");
                AmbCanvasView canvasView6 = brushService.canvasView;
                // Redo advances only while the index is below the list size.
                if (canvasView6 != null) {
                    int index = canvasView6.historyIndex;
                    ArrayList paths = canvasView6.paths;
                    // Example: with 3 paths at index 1, redo makes it 2 and turns undo on; a
                    // second redo makes it 3, equal to the size, and turns redo off.
                    if (index < paths.size()) {
                        canvasView6.historyIndex++;
                        UndoRedoListener undoListener = AmbCanvasView.undoRedoListener;
                        if (undoListener != null) {
                            ((BrushService) undoListener).updateUndoTint(true);
                        }
                        if (canvasView6.historyIndex == paths.size()) {
                            UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                            if (redoListener != null) {
                                ((BrushService) redoListener).updateRedoTint(false);
                            }
                        }
                        canvasView6.invalidate();
                        return;
                    }
                    // At the end of the list nothing moves and there is no redraw. Redo goes off,
                    // and undo is turned on if the index is above 0.
                    UndoRedoListener redoListener = AmbCanvasView.undoRedoListener;
                    if (redoListener != null) {
                        ((BrushService) redoListener).updateRedoTint(false);
                    }
                    if (canvasView6.historyIndex > 0) {
                        UndoRedoListener undoListener = AmbCanvasView.undoRedoListener;
                        if (undoListener != null) {
                            ((BrushService) undoListener).updateUndoTint(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
