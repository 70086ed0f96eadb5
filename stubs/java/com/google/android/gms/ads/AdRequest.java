// Stand-in for the ads SDK's AdRequest: the stand-in ads need nothing from a request.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * The device id is ignored here, unlike the SDK, which registers it to get test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
