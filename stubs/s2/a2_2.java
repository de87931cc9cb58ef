/* Stand-in for the ad SDK's start-up listener (ads are not rebuilt here). */
package s2;

public class a2_2 {
    public a2_2(Object manager) {
    }
}
