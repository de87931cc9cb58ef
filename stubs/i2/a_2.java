/* Stand-in for the ad SDK's rewarded ad (ads are not rebuilt here). */
package i2;

import android.app.Activity;

public class a_2 {
    private y1.i_2 callback;

    public void a(y1.i_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: the user earns the reward, then the ad is dismissed. */
    public void show(Activity activity, y1.o_2 rewardListener) {
        if (callback != null) callback.c();
        rewardListener.a(1);
        if (callback != null) callback.a();
    }
}
