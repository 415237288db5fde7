/*
 * Click handler for the floating face cam widget, where action picks between closing the widget
 * and switching cameras. Closing logs an analytics event, removes the foreground notification and
 * stops FenvoDorService. It also marks the service as not running and sets both shared LiveData
 * states to "true". Switching logs its own event and, if camera permission is granted, rebinds the
 * camera facing the other way.
 */
package app.obrelin;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.callbacks2.AnalyticsBaseActivity;

import com.ixvolix.newscreenrecorder.recording.setting.fenvodor.service.FenvoDorService;
import com.ixvolix.newscreenrecorder.tool.InvisibleToolActivity;
import state.ServiceStateKt;
import kotlin.jvm.internal.Intrinsics;

public final class FenvoDorClickListener implements android.view.View.OnClickListener {
    // 0 closes the face cam widget, any other value switches the camera
    public final int action;
    public final FenvoDorService fenvoDorService;

    public FenvoDorClickListener(FenvoDorService fenvoDorService, int action) {
        this.action = action;
        this.fenvoDorService = fenvoDorService;
    }

    @Override
    public final void onClick(android.view.View view) {
        FenvoDorService fenvoDorService = this.fenvoDorService;
        switch (this.action) {
            case 0:
                MutableLiveData<String> stateBeforeClose = FenvoDorService.runningState;
                Intrinsics.checkNotNullParameter(fenvoDorService, "this$0");
                new AnalyticsBaseActivity(1).logEvent("face_cam_close_dialogue_floating_widget");
                fenvoDorService.stopForeground(true);
                fenvoDorService.stopService(new Intent(fenvoDorService, FenvoDorService.class));
                // The face cam is closed now, before the service's onDestroy says so.
                ServiceStateKt.setServiceRunning(false);
                // These LiveData writes run on the main thread, where the click is delivered, as
                // setValue requires.
                InvisibleToolActivity.toolStateLiveData.setValue("true");
                FenvoDorService.runningState.setValue("true");
                return;
            default:
                MutableLiveData<String> stateBeforeRotate = FenvoDorService.runningState;
                Intrinsics.checkNotNullParameter(fenvoDorService, "this$0");
                new AnalyticsBaseActivity(1).logEvent("face_cam_rotate_dialogue_floating_widget");
                String[] permissions = {"android.permission.CAMERA"};
                // Zero is PackageManager.PERMISSION_GRANTED; without the permission the click only
                // logs the event and changes nothing else.
                if (ContextCompat.checkSelfPermission(fenvoDorService, permissions[0]) == 0) {
                    // The new facing is the opposite of isFrontCamera: a front camera rebinds with
                    // false, a back camera with true.
                    if (fenvoDorService.isFrontCamera) {
                        fenvoDorService.bindCamera(false);
                        return;
                    } else {
                        fenvoDorService.bindCamera(true);
                        return;
                    }
                }
                return;
        }
    }
}
