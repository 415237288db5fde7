/*
 * Receives picked colors for the brush tools, applies each one to the service's canvas at once and
 * saves it. Code 0 saves under shapeColor and any other code under paintColor; these are the keys
 * the shape and pen panels read back when they open.
 */
package app.brush;

import android.content.SharedPreferences;

import com.obbetor.screen_recorder.floatingcontrol.brush.AmbCanvasView;
import com.ixvolix.newscreenrecorder.tool.service.BrushService;

import prefs.PreferenceAccess;

public final class ColorSelectionListener implements ColorChangeListener {

    // 0: shape color, otherwise paint color
    public final int type;
    /**
     * Provides the canvas and also the context for the preference lookup.
     */
    public final BrushService service;

    public ColorSelectionListener(BrushService brushService, int type) {
        this.type = type;
        this.service = brushService;
    }

    @Override
    public final void onColorChanged(int color) {
        BrushService brushService = this.service;
        switch (this.type) {
            case 0:
                AmbCanvasView canvasView = brushService.canvasView;
                if (canvasView != null) {
                    canvasView.setPaintStrokeColor(color);
                }
                // With no preference store the color still reaches the canvas but is not kept, so
                // the panel falls back to black the next time it opens.
                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putInt("shapeColor", color).apply();
                    return;
                }
                return;
            default:
                AmbCanvasView canvasView2 = brushService.canvasView;
                if (canvasView2 != null) {
                    canvasView2.setPaintStrokeColor(color);
                }
                SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceAccess.getInstance(brushService).preferences;
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().putInt("paintColor", color).apply();
                    return;
                }
                return;
        }
    }
}
