/*
 * Records an earned reward in the earnedTopics string, then runs any retry that AdFragment left
 * pending.
 */
package app.topics;

import billing.AppContext;
import billing.PrefStore;

/**
 * The reward is earned: the asked-about topic is stored as earned and the list is refreshed.
 */
public final class RewardEarnedCallback implements y1.o_2 {

    public static final RewardEarnedCallback INSTANCE = new RewardEarnedCallback();

    @Override
    public void a(Object reward) {
        String topics = PrefStore.getPrefs().getString("earnedTopics", "");
        // Each entry is appended as appId,topicId| so appId 1 and topic 42 add 1,42| which is the
        // exact piece PrefStore.isPurchased searches for.
        PrefStore.getPrefs().edit()
                .putString("earnedTopics", topics + AppContext.appId + "," + AppSettings.rewardTopicId + "|")
                .apply();
        if (AdFragment.pendingRetry != null)
            AdFragment.pendingRetry.run();
    }
}
