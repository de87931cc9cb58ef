/* Stand-in for the ad SDK's ad request and its builder a_2 (ads are not rebuilt here). */
package y1;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
