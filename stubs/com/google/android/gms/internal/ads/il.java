// Stand-in for the ads SDK's binder plumbing: the rewarded-video listener interface that ll proxies.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import c.a.b.a.b.a_2;

public interface il extends IInterface {
    void G1(a_2 wrapper);

    void Q4(a_2 wrapper);

    void U5(a_2 wrapper);

    void V2(a_2 wrapper, int i);

    void d6(a_2 wrapper, nl item);

    void k1(a_2 wrapper);

    void p5(a_2 wrapper);

    void p6(a_2 wrapper);

    void t3(a_2 wrapper);

    void u1(a_2 wrapper, int i);

    void w(Bundle bundle);

    void z4(a_2 wrapper);
}
