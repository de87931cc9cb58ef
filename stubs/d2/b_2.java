/* Stand-in for the ad SDK's interstitial load callback: b(ad) loaded, a(error) failed. */
package d2;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(y1.j_2 error);
}
