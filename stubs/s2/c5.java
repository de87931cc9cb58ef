package s2;

/** Stand-in for the ad SDK's adapter configuration (ads are not rebuilt here). */
public class c5 {
}
