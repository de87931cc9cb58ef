/* Stand-in for the ad SDK's rewarded ad loader (ads are not rebuilt here). */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class g_2 {
    public final s2.j7 a = new s2.j7();
    public final Context b;

    public g_2(Context context, String adUnitId) {
        b = context;
    }
}
