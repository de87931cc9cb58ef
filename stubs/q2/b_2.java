package q2;

/** Stand-in for the ad SDK's object wrapper. */
public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
