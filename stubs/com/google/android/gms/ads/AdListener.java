/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. Listener of banner and native loads; the loads of this stand-in only ever call
 * onAdFailedToLoad ("no ad"). Each method is a no-op so subclasses may call super.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdOpened and onAdClosed.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
