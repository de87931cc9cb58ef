/* Stand-in for the ad SDK's main-thread handler. */
package s2;

import android.os.Handler;
import android.os.Looper;

public class v7 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
