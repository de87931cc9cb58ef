/* Stand-in for the ad SDK's adapter configuration (ads are not rebuilt here). */
package s2;

public class c5 {
}
