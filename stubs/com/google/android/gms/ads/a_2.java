// Stand-in for the ads SDK (no ads are served): the ad listener, whose callbacks do nothing
// until a subclass overrides them.
package com.google.android.gms.ads;

public class a_2 {
    /** The ad was closed. */
    public void f() {
    }

    /** The ad failed to load with this error code. */
    public void g(int errorCode) {
    }

    /** The ad made the user leave the app. */
    public void i() {
    }

    /** The ad loaded. */
    public void k() {
    }

    /** The ad opened. */
    public void l() {
    }
}
