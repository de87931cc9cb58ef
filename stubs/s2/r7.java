/* Stand-in for the ad SDK's rewarded load callback wrapper: a is the app's callback. */
package s2;

public class r7 {
    public final i2.b_2 a;

    public r7(i2.b_2 callback, Object loader) {
        a = callback;
    }
}
