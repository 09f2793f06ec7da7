// Stand-in for the ads SDK (no ads are served): an ad request and its builder.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class c_2 {
    final Set<String> testDevices;

    c_2(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a_2 {
        private final Set<String> testDevices = new LinkedHashSet<>();

        /** Adds a test device id. */
        public a_2 c(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public c_2 d() {
            return new c_2(new LinkedHashSet<>(testDevices));
        }
    }
}
