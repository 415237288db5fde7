/*
 * One listener class serves every button of the resolution dialog, and the index given at
 * construction picks the action. Cancel passes an event name to e_2.r, shows an interstitial when
 * ads are on, and closes the dialog at once. Every other index hands off to a coroutine on the
 * dialog's ioScope, which saves the resolution and then runs its own ad and dismiss step.
 */
package app.config.sync;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import ads.InterstitialAdManager;
import kotlin.Unit;
import config.AppConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * index 0 cancels; 1 to 3 and any other value start one resolution task each (default, 360p, 480p,
 * 720p) on the dialog's IO scope.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    /**
     * 0 means cancel and 1 to 3 are fixed choices; any other value, including a negative one,
     * falls to 720p.
     */
    public final int index;
    public final MediaSettingsDialog owner;

    public ResolutionClickListener(MediaSettingsDialog mediaSettingsDialog, int i) {
        this.index = i;
        this.owner = mediaSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        MediaSettingsDialog mediaSettingsDialog = this.owner;
        switch (this.index) {
            case 0:
                e_2.r(mediaSettingsDialog.getContext(), "btn_resolution_setting_fragment_cncl");
                // With ads off, the dialog simply closes.
                if (AppConfig.adsEnabled) {
                    Activity activity = mediaSettingsDialog.activity;
                    // dismiss runs as soon as showAd returns, not from this completion lambda,
                    // which does nothing.
                    InterstitialAdManager.INSTANCE.showAd(activity, activity.getString(R.string.ad_low_mob_Interstitial_id), false, placement -> Unit.INSTANCE);
                }
                mediaSettingsDialog.dismiss();
                break;
            case 1:
                // launch returns at once, so the click handler does not wait for the save.
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultResTask(mediaSettingsDialog, null));
                break;
            case 2:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThreeSixtyTask(mediaSettingsDialog, null));
                break;
            case 3:
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FourEightyTask(mediaSettingsDialog, null));
                break;
            default:
                // The default branch catches every index outside 0 to 3.
                BuildersKt.launch(mediaSettingsDialog.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SevenTwentyTask(mediaSettingsDialog, null));
                break;
        }
    }
}
