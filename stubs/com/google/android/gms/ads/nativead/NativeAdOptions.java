/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. Options of a native load; every native load answers "no ad", so nothing reads them.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;

    NativeAdOptions() {
    }

    public static final class Builder {

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            // The placement is dropped in this stub, while the real builder carries it into the
            // options it builds.
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
