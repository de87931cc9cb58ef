/* Stand-in for the ad SDK's object wrapper. */
package q2;

public class b_2<T> {
    public b_2(T value) {
    }
}
