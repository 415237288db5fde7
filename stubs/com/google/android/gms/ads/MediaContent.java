/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. The media of a native ad; only its type is needed, since every load answers "no ad".
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
