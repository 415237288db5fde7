/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. Only names the AdMob network when extras (such as a collapsible banner) are added to a
 * request; requests answer "no ad" whatever their extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
