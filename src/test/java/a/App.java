/*
 * Shared Robolectric helpers for this package's tests. reset returns the app's static state
 * (context, selection, language, billing, ad and review counters) to a known start. Each test's
 * setup calls it because these statics outlive a single test. start builds and resumes an activity
 * and then drains the main looper, so anything it posted has run before the assertions. next,
 * rows, title and icon then read what the screen produced.
 */
package a;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.topics.AdFragment;
import app.topics.AppSettings;
import app.topics.ReviewFragment;
import app.topics.TopicListFragment.TopicViewHolder;
import billing.AppContext;
import billing.PrefStore;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a fresh state, screens started as the app starts them, and the list's rows. */
public final class App {

    /**
     * Every field reset here is static and shared across tests. If a new static flag or counter is
     * added to the app without a matching line here, one test's leftovers can change the next
     * test's outcome.
     */
    public static void reset() {
        AppContext.context = RuntimeEnvironment.getApplication();
        AppContext.currentActivity = null;
        TopicRepository.getSelection().topicId = 0;
        TopicRepository.getSelection().subTopicId = 0;
        TopicRepository.pendingTopics.clear();
        AppContext.langId = 1;
        AppContext.getBilling().setPaid(false);
        AppContext.getBilling().requestedId = -1;
        com.google.android.gms.internal.ads.c_2.fills = true;
        AppSettings.clickCount = 0;
        AppSettings.skipReward = false;
        AdFragment.interstitialAd = null;
        AdFragment.rewardedAd = null;
        AdFragment.pendingRetry = null;
        AdFragment.resumeCount = 0;
        AdFragment.adsInitPending = true;
        com.google.android.gms.internal.ads.c_2.a().e = false;
        ReviewFragment.launchCount = 0;
        ReviewFragment.reviewShowCount = 0;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start and resume with the given intent; a null intent gets
        // Robolectric's default launch intent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Intent next(Activity activity) {
        // Pops the next queued start, so a second call returns the following intent, or null once
        // none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static SharedPreferences prefs() {
        return PrefStore.prefs();
    }

    /** Waits out the list's input wait, then runs what the load posted. */
    public static void settle() throws InterruptedException {
        // This is real time on the test thread, not looper time; if it were shorter than the
        // list's delay, idle would find nothing posted yet.
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<TopicViewHolder> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.topic_recycler_view);
        // Width is exactly 1080 and height is unspecified (spec 0), so every row is laid out and
        // has a view holder; a bounded height could leave off-screen positions returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<TopicViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add((TopicViewHolder) list.findViewHolderForAdapterPosition(i));
        return rows;
    }

    public static String title(TopicViewHolder row) {
        return row.titleView.getText().toString();
    }

    public static int icon(android.widget.ImageView view) {
        // Icons are compared by the resource id their drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A swipe to the right of the given length. */
    public static boolean swipe(View view, View.OnTouchListener listener, float dx) {
        // Down at x 0 and up at x dx on the same y make a purely horizontal move; what the
        // listener returns for the up event is the result.
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        return listener.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, dx, 10, 0));
    }
}
