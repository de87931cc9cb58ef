/* Stand-in for the ad SDK's request builder: d holds the test device ids. */
package s2;

import java.util.ArrayList;
import java.util.List;

public class x1_2 {
    public final List<String> d = new ArrayList<>();
}
