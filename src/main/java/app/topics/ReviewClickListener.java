/*
 * Drives the three-panel review prompt in ReviewFragment, with one action per button. Action 0
 * moves from the first question to the send panel. Action 1 moves to the message panel and pushes
 * the stored review date a day ahead. Actions 2 and 3 close the send panel, either opening the
 * store listing or restarting the date gap from now. Action 4 closes the message panel and copies
 * to the clipboard, and any other action just closes it.
 */
package app.topics;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

import billing.ClipboardHelper;
import billing.AppContext;
import billing.PrefStore;

public final class ReviewClickListener implements View.OnClickListener {

    public final int action;

    @NonNull public final ReviewFragment fragment;

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                fragment.firstLayout.setVisibility(View.GONE);
                fragment.sendLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                fragment.firstLayout.setVisibility(View.GONE);
                fragment.messageLayout.setVisibility(View.VISIBLE);
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                // Stores a date one day ahead under reviweTimeKey, which ReviewFragment measures
                // its day gap from.
                cal.add(Calendar.DAY_OF_MONTH, 1);
                PrefStore.putDate(cal.getTime(), "reviweTimeKey");
                return;
            }
            case 2: {
                this.fragment.sendLayout.setVisibility(View.GONE);
                ReviewFragment.openPlayStoreReview();
                return;
            }
            case 3: {
                this.fragment.sendLayout.setVisibility(View.GONE);
                // Resets the stored date to now, so ReviewFragment's days >= 1 check fails until a
                // day has passed.
                PrefStore.putDate(new Date(), "reviweTimeKey");
                return;
            }
            case 4: {
                this.fragment.messageLayout.setVisibility(View.GONE);
                ClipboardHelper.copy(AppContext.context);
                return;
            }
            default: {
                // action 5
                this.fragment.messageLayout.setVisibility(View.GONE);
            }
        }
    }

    public ReviewClickListener(@NonNull ReviewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
