/*
 * Stand-in for the ad SDK's banner view (ads are not rebuilt here): a load answers on the main
 * looper 100 ms later, filled or failed as c_2.fills says.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.c_2;

public class AdView extends FrameLayout {
    private y1.b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(y1.e_2 request) {
        s2.v7.a.postDelayed(() -> {
            if (listener == null) return;
            if (c_2.fills) listener.f();
            else listener.d(new y1.j_2(3, "No fill."));
        }, 100);
    }

    public void setAdListener(y1.b_2 listener) {
        this.listener = listener;
    }
}
