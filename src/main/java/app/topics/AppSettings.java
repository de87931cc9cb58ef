package app.topics;

/**
 * State of the topic list's click flow, shared by every list.
 */
public final class AppSettings {
    /** Row clicks modulo 10; every 10th shows the interstitial. */
    public static int clickCount = 0;
    /** Set when the reward question is declined: the next locked click starts the purchase. */
    public static boolean skipReward = false;
    /** The locked topic that the reward question is about. */
    public static int rewardTopicId = 0;
}
