/* Stand-in for the ad SDK's banner listener: f() loaded, d(error) failed. */
package y1;

public abstract class b_2 {
    public void f() {
    }

    public void d(j_2 error) {
    }
}
