/*
 * Wraps the default SharedPreferences of AppContext.context, so every call needs an activity to
 * have set that context first. Each getter supplies its own default when the key is missing, and
 * each setter writes with apply.
 */
package billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Typed access to the app's settings in the default SharedPreferences.
 */
public final class PrefStore {

    /**
     * The font chosen for the sample code.
     */
    public static final class Font {
        public final String family;

        public Font(String family) {
            this.family = family;
        }
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.context);
    }

    public static SharedPreferences getPrefs() {
        return prefs();
    }

    /**
     * True once the tries on locked topics (3 when nothing is stored) are used up.
     */
    public static boolean isTryLimitReached() {
        // With nothing stored there are 3 tries left; the limit is reached once the stored count
        // drops to 0 or below.
        return prefs().getInt("topicTryKey", 3) <= 0;
    }

    public static boolean isRestricted() {
        return isTryLimitReached();
    }

    public static boolean isDarkMode() {
        return prefs().getBoolean("darkModeKey", false);
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    public static boolean isRewardModeEnabled() {
        return prefs().getBoolean("rewardModeKey", false);
    }

    /**
     * True when the app is paid for or the topic was earned with a reward.
     */
    public static boolean isPurchased(int topicId) {
        // A purchase unlocks every topic. Otherwise earnedTopics must hold appId,topicId| (for
        // example 1,42| for topic 42), in the form RewardEarnedCallback appends.
        return !AppContext.getBilling().isNotPurchased()
                || prefs().getString("earnedTopics", "").contains(AppContext.appId + "," + topicId + "|");
    }

    public static int getNoAdCount() {
        return prefs().getInt("noAdCount", 0);
    }

    public static void addAdCount(int count) {
        // Adds to the stored total, starting from 0 when no adCount has been stored yet.
        prefs().edit().putInt("adCount", prefs().getInt("adCount", 0) + count).apply();
    }

    public static void resetCounter() {
        prefs().edit().putInt("adCount", 0).apply();
    }

    public static int getZoom() {
        return prefs().getInt("zoomKey", 100);
    }

    public static void setZoom(int zoom) {
        prefs().edit().putInt("zoomKey", zoom).apply();
    }

    public static int getLastTopicId() {
        // -1 means no topic was stored; MainActivity.pathTo turns it into an empty path.
        return prefs().getInt("lastIdTopic", -1);
    }

    public static boolean isBackButton() {
        return prefs().getBoolean("showBackBotton", false);
    }

    public static Font getFont() {
        // monospace is used until FontsActivity stores a pick under fontKey.
        return new Font(prefs().getString("fontKey", "monospace"));
    }

    public static Date getDate(String key, long defaultTime) {
        return new Date(prefs().getLong(key, defaultTime));
    }

    public static void putDate(Date date, String key) {
        prefs().edit().putLong(key, date.getTime()).apply();
    }

    /**
     * A copy of the bookmarked topic ids, so the caller may edit it.
     */
    public static Set<String> getBestList(int appId) {
        // The key carries the app id (for example bestList1), and an absent set yields an empty
        // copy.
        return new HashSet<>(prefs().getStringSet("bestList" + appId, new HashSet<>()));
    }
}
