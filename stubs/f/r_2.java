/* Stand-in for the ad SDK's internal helper (ads are not rebuilt here). */
package f;

import android.content.Context;

public class r_2 {
    public static r_2 d;
    public final Object a;

    public r_2(int size) {
        a = size;
    }

    public r_2(Object owner) {
        a = owner;
    }

    public void b(Context context, Object options) {
    }
}
