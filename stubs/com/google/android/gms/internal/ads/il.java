// Stand-in for the ads SDK's binder plumbing: the rewarded-video listener interface that ll proxies.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface il extends IInterface {
    void G1(IObjectWrapper wrapper);

    void Q4(IObjectWrapper wrapper);

    void U5(IObjectWrapper wrapper);

    void V2(IObjectWrapper wrapper, int i);

    void d6(IObjectWrapper wrapper, nl item);

    void k1(IObjectWrapper wrapper);

    void p5(IObjectWrapper wrapper);

    void p6(IObjectWrapper wrapper);

    void t3(IObjectWrapper wrapper);

    void u1(IObjectWrapper wrapper, int i);

    void w(Bundle bundle);

    void z4(IObjectWrapper wrapper);
}
