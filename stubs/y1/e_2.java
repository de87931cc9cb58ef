package y1;

/** Stand-in for the ad SDK's ad request and its builder a_2 (ads are not rebuilt here). */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
