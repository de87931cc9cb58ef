/* Stand-in for the minified FragmentActivity that the app's activities extend. */
package q0;

import androidx.fragment.app.FragmentActivity;

public class f_2 extends FragmentActivity {
}
