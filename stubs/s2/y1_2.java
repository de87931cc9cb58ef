/* Stand-in for the ad SDK's built request. */
package s2;

public class y1_2 {
    public y1_2(x1_2 builder) {
    }
}
