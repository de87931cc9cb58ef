/* Stand-in for the ad SDK's rewarded loader service: O() answers the load callback. */
package s2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.c_2;

public class j7 {
    public void O(Object request, r7 callback) throws RemoteException {
        if (c_2.fills) callback.a.b(new i2.a_2());
        else callback.a.a(new y1.j_2(3, "No fill."));
    }
}
