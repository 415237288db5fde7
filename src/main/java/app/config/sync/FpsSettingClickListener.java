/*
 * Dispatches the FPS buttons of MediaSettingsDialog by the index fixed at construction. Index 0
 * cancels: it passes an event name to e_2.r, shows an interstitial when AppConfig.adsEnabled is
 * set, and dismisses the dialog in either case. Indices 1, 2 and 3, and every other value, each
 * launch a different task coroutine. These run on the dialog's ioScope instead of inline in the
 * click, so that scope owns each job.
 */
package app.config.sync;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import kotlin.Unit;
import config.AppConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FpsSettingClickListener implements View.OnClickListener {
    public final int index;
    public final MediaSettingsDialog owner;

    public FpsSettingClickListener(MediaSettingsDialog mediaSettingsDialog, int i) {
        this.index = i;
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        switch (i) {
            case 0:
                Context context = mediaSettingsDialog.getContext();
                e_2.r(context, "btn_fps_setting_fragment_cncl");
                if (AppConfig.adsEnabled) {
                    Activity activity = mediaSettingsDialog.activity;
                    // The dismiss follows the showAd call at once; nothing here waits for the ad
                    // to close.
                    InterstitialAdManager.INSTANCE.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, placement -> Unit.INSTANCE);
                    mediaSettingsDialog.dismiss();
                    break;
                } else {
                    mediaSettingsDialog.dismiss();
                    break;
                }
            case 1:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultFpsTask(mediaSettingsDialog, null));
                break;
            case 2:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThirtyFpsTask(mediaSettingsDialog, null));
                break;
            case 3:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SixtyFpsTask(mediaSettingsDialog, null));
                break;
            // Any index outside 0 to 3, including a negative one, ends up here.
            default:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNinetyConfig(mediaSettingsDialog, null));
                break;
        }
    }
}
