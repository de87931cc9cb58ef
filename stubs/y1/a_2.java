package y1;

/** Stand-in for the ad SDK's show error. */
public class a_2 {
}
