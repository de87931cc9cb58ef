/* Stand-in for the ad SDK's rewarded load callback: b(ad) loaded, a(error) failed. */
package i2;

public abstract class b_2 {
    public abstract void a(y1.j_2 error);

    public abstract void b(Object ad);
}
