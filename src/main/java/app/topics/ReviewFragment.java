/*
 * Shows an in-app review prompt and wires its six buttons to ReviewClickListener. L inflates the
 * layout and hides every panel. It reveals the first question only when the store has not been
 * opened yet, at least a day has passed since the stored review date, more than three minutes have
 * passed since AppContext.startTime, and more than four fragment creations have been counted. The
 * counters are static, so all instances share them, and they last only as long as the loaded
 * class.
 */
package app.topics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.k_2;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import billing.AppContext;
import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

public class ReviewFragment extends k_2 {

    /**
     * Tries the market: scheme first and falls back to the web listing when no activity can handle
     * it. It then sets isReviewOkKey, which makes L skip the eligibility checks for good.
     */
    public static void openPlayStoreReview() {
        final String appPackageName = AppContext.context.getPackageName();
        Intent intent;
        try {
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
            );
            AppContext.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + appPackageName)
            );
            AppContext.context.startActivity(intent);
        }
        PrefStore.prefs().edit().putBoolean("isReviewOkKey", true).apply();
    }

    public LinearLayout firstLayout, sendLayout, messageLayout;
    /**
     * Incremented in K once per fragment creation; L needs it above 4.
     */
    public static int launchCount = 0;
    /**
     * Counts prompt displays; after three, the prompt is no longer made visible.
     */
    public static int reviewShowCount = 0;

    @Override public View L(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        View view;
        try {
            view = inflater.inflate(R.layout.fragment_review, container, false);
        } catch (Exception e) {
            // If inflation fails, a hidden empty view is returned and no listeners are wired.
            View emptyView = new View(n());
            emptyView.setVisibility(View.GONE);
            return emptyView;
        }

        firstLayout = view.findViewById(R.id.review_first);
        sendLayout = view.findViewById(R.id.review_send);
        messageLayout = view.findViewById(R.id.review_message);
        firstLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        // Everything starts hidden; only the eligibility branch below makes the root and the first
        // panel visible.
        view.setVisibility(View.GONE);

        boolean isVisibleReview = false;
        if (!PrefStore.prefs().getBoolean("isReviewOkKey", false)) {
            long days;
            long minutes;
            final Date reviewTime = PrefStore.getDate("reviweTimeKey", 0);
            days = AppContext.dateDiff(reviewTime, new Date(), TimeUnit.DAYS);
            minutes = AppContext.dateDiff(AppContext.startTime, new Date(), TimeUnit.MINUTES);
            // For example, with launchCount 5, 4 minutes since start and a day gap of 2, all
            // checks pass. With launchCount 4, the prompt stays hidden.
            isVisibleReview = days >= 1 && minutes > 3 && launchCount > 4;
        }
        if (isVisibleReview) {
            if (reviewShowCount < 3) {
                view.setVisibility(View.VISIBLE);
                firstLayout.setVisibility(View.VISIBLE);
                reviewShowCount++;
            } else {
                // reviewShowCount stays at 3 here, so each later eligible pass stores the current
                // date again, which restarts the day gap.
                if (reviewShowCount == 3)
                    PrefStore.putDate(new Date(), "reviweTimeKey");
            }
        }

        // Listeners are wired even when the prompt is hidden; the numbers 0 to 5 select the
        // matching case in ReviewClickListener.
        TextView tv = view.findViewById(R.id.review_first_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 0));

        tv = view.findViewById(R.id.review_first_no);
        tv.setOnClickListener(new ReviewClickListener(this, 1));

        tv = view.findViewById(R.id.review_send_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 2));

        tv = view.findViewById(R.id.review_send_no);
        tv.setOnClickListener(new ReviewClickListener(this, 3));

        tv = view.findViewById(R.id.review_message_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 4));

        tv = view.findViewById(R.id.review_message_no);
        tv.setOnClickListener(new ReviewClickListener(this, 5));
        return view;
    }

    @Override public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        // Counts each creation before L runs, so L sees the updated value.
        launchCount++;
    }
}
