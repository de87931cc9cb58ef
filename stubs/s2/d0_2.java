/* Stand-in for the ad SDK's flag reader: d.c.a(flag) reads a flag's value. */
package s2;

public class d0_2 {
    public static final d0_2 d = new d0_2();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(u2_2<T> flag) {
            return flag.b;
        }
    }
}
