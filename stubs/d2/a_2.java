/* Stand-in for the ad SDK's interstitial ad (ads are not rebuilt here). */
package d2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.c_2;

public class a_2 {
    private y1.i_2 callback;

    public static void a(Context context, String adUnitId, y1.e_2 request, b_2 loadCallback) {
        // Calls back before returning; the SDK's load reports asynchronously.
        if (c_2.fills) loadCallback.b(new a_2());
        else loadCallback.a(new y1.j_2(3, "No fill."));
    }

    public void b(y1.i_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the stand-in dismisses at once. */
    public void show(Activity activity) {
        if (callback == null) return;
        callback.c();
        callback.a();
    }
}
