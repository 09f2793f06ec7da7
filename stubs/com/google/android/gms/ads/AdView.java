// Stand-in for the ads SDK (no ads are served): the banner view. A load reports a loaded banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private a_2 listener = new a_2();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner. */
    public void b(c_2 request) {
        listener.k();
    }
}
