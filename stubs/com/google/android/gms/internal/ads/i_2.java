/* Stand-in for the ad SDK's logger (ads are not rebuilt here). */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class i_2 {
    public static void c(String message) {
        Log.i("Ads", message);
    }

    public static void f(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
