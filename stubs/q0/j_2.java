/* Stand-in for the minified fragment host holder: c is the host context. */
package q0;

import android.content.Context;

public class j_2 {
    public final Context c;

    public j_2(Context c) {
        this.c = c;
    }
}
