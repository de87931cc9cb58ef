package y1;

/** Stand-in for the ad SDK's reward listener: a() when the reward is earned. */
public interface o_2 {
    void a(Object reward);
}
