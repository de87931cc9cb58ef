/* Stand-in for the ad SDK's precondition check (ads are not rebuilt here). */
package com.google.android.gms.common.internal;

public class a_2 {
    public static <T> T b(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
