/*
 * Hosts a MessageDialog in an otherwise empty activity: onCreate makes the status bar transparent,
 * then shows the dialog with a transparent window background and no way to cancel it, and
 * onDestroy dismisses it if it is still showing, so it does not outlive its activity window.
 */
package com.ixvolix.newscreenrecorder.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.screen.recorder.dialog.MessageDialog;

public class DialogActivity extends Activity {

    public MessageDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        dialog =new MessageDialog(this);
        // The dialog is shown only when it has a window; otherwise the activity stays open with
        // nothing shown.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
