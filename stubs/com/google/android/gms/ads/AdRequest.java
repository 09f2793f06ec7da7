// Stand-in for the ads SDK (no ads are served): an ad request and its builder. With no ad server,
// the test device ids that a request names have nothing to reach.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
