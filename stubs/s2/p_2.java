/* Stand-in for the ad SDK's request parceler. */
package s2;

import android.content.Context;

public class p_2 {
    public static final p_2 a = new p_2();

    public Object a(Context context, y1_2 request) {
        return request;
    }
}
