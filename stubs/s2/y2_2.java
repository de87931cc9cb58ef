/* Stand-in for the ad SDK's flag registry: d says whether start-up is available. */
package s2;

import android.content.Context;

public class y2_2 {
    public static final u2_2<Boolean> d = new u2_2<>(true);

    public static void a(Context context) {
    }
}
