/* Stand-in for the ad SDK's show error. */
package y1;

public class a_2 {
}
