/* Stand-in for the ad SDK's feature flag: b is its value. */
package s2;

public class u2_2<T> {
    public final T b;

    public u2_2(T value) {
        b = value;
    }
}
