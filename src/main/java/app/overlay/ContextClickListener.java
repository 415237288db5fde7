/*
 * Click handler that opens one of three activities by class name, chosen by the kind given at
 * construction, and only when a guard allows it. Kind 0 needs overlay permission, and kind 1 needs
 * AppConfig to report no active projection. Any other kind needs AppConfig to report that home is
 * not already open. When a guard fails, the click does nothing.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import config.AppConfig;

public final class ContextClickListener implements View.OnClickListener {
    // Selects which screen a click opens
    public final int kind;
    public final Context context;

    public ContextClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        switch (kind) {
            case 0:
                if (Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is required because the
                    // stored context may not be an Activity, and startActivity from a non-Activity
                    // context without it throws.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                // Reads a shared static flag, so the outcome depends on whichever code last set
                // AppConfig.isProjectionActive.
                if (!AppConfig.isProjectionActive) {
                    Intent intent2 = new Intent();
                    intent2.setFlags(268435456);
                    intent2.setClassName(context.getPackageName(), "com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity");
                    context.startActivity(intent2);
                    return;
                }
                return;
            default:
                // Keeps a second home screen from opening while AppConfig.isHomeOpen is set.
                if (!AppConfig.isHomeOpen) {
                    Intent intent3 = new Intent();
                    intent3.setClassName(context.getPackageName(), "com.ixvolix.newscreenrecorder.shared.HomeActivity");
                    intent3.setFlags(268435456);
                    context.startActivity(intent3);
                    return;
                }
                return;
        }
    }
}
