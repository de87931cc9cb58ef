/* Stand-in for the ad SDK's task that reports start-up to a callback. */
package u1;

import com.google.android.gms.internal.ads.c_2;

import config.ConfigCallback;

public class s_2 implements Runnable {
    public final c_2 a;
    public final ConfigCallback b;

    public s_2(c_2 manager, ConfigCallback callback) {
        a = manager;
        b = callback;
    }

    @Override
    public void run() {
        b.onComplete(a.c());
    }
}
