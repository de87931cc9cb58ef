/* Stand-in for the ad SDK's load error: a code and the message b. */
package y1;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        a = code;
        b = message;
    }
}
