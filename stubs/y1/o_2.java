/* Stand-in for the ad SDK's reward listener: a() when the reward is earned. */
package y1;

public interface o_2 {
    void a(Object reward);
}
