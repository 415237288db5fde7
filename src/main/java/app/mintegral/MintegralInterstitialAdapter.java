/*
 * Loads and shows a Mintegral interstitial through Google mediation, picking the bidding or the
 * waterfall SDK handler by adType. loadAd reads the ad unit and placement IDs from the server
 * parameters and validates them. It then builds the matching handler, registers this adapter as
 * its video listener and starts loading. showAd later casts the stored handler to the same type,
 * applies the mute setting and shows it, so loadAd must have built a handler before showAd is
 * called.
 */
package app.mintegral;

import android.content.Context;
import android.util.Log;

import app.adparams.AdParamsValidator;
import app.interstitial.InterstitialAdBase;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class MintegralInterstitialAdapter extends InterstitialAdBase {
    /**
     * Holds whichever SDK handler loadAd built; it stays null until a load passes validation.
     */
    public BaseExtraInterfaceForHandler ad;
    // 0 loads a bidding ad, any other value a waterfall ad
    public final int adType;

    public MintegralInterstitialAdapter(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, int adType) {
        super(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        this.adType = adType;
    }

    public final void loadAd() {
        int adType = this.adType;
        MediationAdLoadCallback mediationAdLoadCallback = this.loadCallback;
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        switch (adType) {
            case 0:
                String bidAdUnitId = mediationAdConfiguration.getServerParameters().getString("ad_unit_id");
                String bidPlacementId = mediationAdConfiguration.getServerParameters().getString("placement_id");
                String bidResponse = mediationAdConfiguration.getBidResponse();
                // Bidding also needs the bid response; a failed check reports the error to the
                // load callback and returns before any handler exists.
                AdError bidError = AdParamsValidator.validateBidding(bidAdUnitId, bidPlacementId, bidResponse);
                if (bidError != null) {
                    mediationAdLoadCallback.onFailure(bidError);
                    return;
                }
                // The constructor takes the placement ID before the ad unit ID; the listener is
                // registered before loadFromBid so that load results reach this adapter.
                this.ad = new MBBidNewInterstitialHandler(mediationAdConfiguration.getContext(), bidPlacementId, bidAdUnitId);
                try {
                    // The watermark goes in as JSON extra info; a JSON error is only logged, and
                    // the load still goes ahead without it.
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put("watermark", mediationAdConfiguration.getWatermark());
                    ((MBBidNewInterstitialHandler) this.ad).setExtraInfo(extraInfo);
                } catch (JSONException e) {
                    Log.w(MintegralMediationAdapter.TAG, "Failed to apply watermark to Mintegral bidding interstitial ad.", e);
                }
                ((MBBidNewInterstitialHandler) this.ad).setInterstitialVideoListener(this);
                ((MBBidNewInterstitialHandler) this.ad).loadFromBid(bidResponse);
                return;
            default:
                String adUnitId = mediationAdConfiguration.getServerParameters().getString("ad_unit_id");
                String placementId = mediationAdConfiguration.getServerParameters().getString("placement_id");
                // The waterfall path checks only the two IDs, with no bid response.
                AdError error = AdParamsValidator.validate(adUnitId, placementId);
                if (error != null) {
                    mediationAdLoadCallback.onFailure(error);
                    return;
                }
                MBNewInterstitialHandler handler = new MBNewInterstitialHandler(mediationAdConfiguration.getContext(), placementId, adUnitId);
                this.ad = handler;
                // As in the bidding branch, the listener is attached before load starts.
                handler.setInterstitialVideoListener(this);
                ((MBNewInterstitialHandler) this.ad).load();
                return;
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationInterstitialAd
    public final void showAd(Context context) {
        int adType = this.adType;
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // Each cast matches the handler type that loadAd created for the same adType; if loadAd
        // never built one, ad is null and the call throws.
        switch (adType) {
            case 0:
                // A missing mute_audio extra reads as false; true passes 1 to playVideoMute and
                // false passes 2.
                boolean bidMuted = mediationAdConfiguration.getMediationExtras().getBoolean("mute_audio");
                ((MBBidNewInterstitialHandler) this.ad).playVideoMute(!bidMuted ? 2 : 1);
                ((MBBidNewInterstitialHandler) this.ad).showFromBid();
                return;
            default:
                boolean muted = mediationAdConfiguration.getMediationExtras().getBoolean("mute_audio");
                ((MBNewInterstitialHandler) this.ad).playVideoMute(!muted ? 2 : 1);
                ((MBNewInterstitialHandler) this.ad).show();
                return;
        }
    }
}
