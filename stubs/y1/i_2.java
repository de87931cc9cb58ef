/* Stand-in for the ad SDK's full-screen content callback: c() shown, a() dismissed, b() failed. */
package y1;

public abstract class i_2 {
    public abstract void a();

    public abstract void b(a_2 error);

    public abstract void c();
}
