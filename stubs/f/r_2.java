/* Stand-in for the ad SDK's internal helper (ads are not rebuilt here). */
package f;

import android.content.Context;

public class r_2 {
    public static r_2 d;
    public r_2(int size) {
    }

    public r_2(Object owner) {
    }

    public void b(Context context, Object options) {
    }
}
