/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written for this
 * project. Every load made with a request answers "no ad", so a request carries nothing the stand-in
 * reads.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** The error code every load reports: the ad server had no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        /**
         * Both arguments are dropped, where the SDK passes the bundle to that adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
