/*
 * Holds static state that every screen relies on. Each activity stores itself in context and
 * currentActivity in onCreate and onResume, and the helpers here read resources and show dialogs
 * through those fields, so an activity must have started first. One BillingClient serves the whole
 * process.
 */
package billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import languages.Language;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * App-wide state: the activity in front (context and currentActivity are set together), this
 * app's id, the content language and the billing service.
 */
public final class AppContext {

    public static Context context;
    public static Activity currentActivity;
    public static final int appId = 1;
    /** Set from "lastIdLang" when the app starts. */
    public static int langId = 1;
    public static final Date startTime = new Date();
    public static boolean screenTouched = false;

    private static final BillingClient billingClient = new BillingClient();

    /**
     * getBilling, billing and getAdStatus all return the same instance, so billing state read
     * under any of these names agrees.
     */
    public static BillingClient getBilling() {
        return billingClient;
    }

    public static BillingClient billing() {
        return billingClient;
    }

    public static BillingClient getAdStatus() {
        return billingClient;
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    /**
     * A yes/no dialog on the activity in front.
     */
    public static void showQuestion(String title, String message, DialogInterface.OnClickListener yes,
                                    DialogInterface.OnClickListener no) {
        // A null listener, as ClipboardHelper passes for no, still lets that button close the
        // dialog.
        new AlertDialog.Builder(currentActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, yes)
                .setNegativeButton(R.string.no, no)
                .show();
    }

    /**
     * 1 when ads are on.
     */
    public static int getAdMode() {
        return context.getResources().getInteger(R.integer.ad_mode);
    }

    public static Language getLanguage() {
        String[] names = context.getResources().getStringArray(R.array.languages);
        // Ids are 1-based into the languages array: with three names, langId 2 gives names[1], and
        // 0 or 4 gives null.
        if (langId < 1 || langId > names.length)
            return null;
        return new Language(langId, names[langId - 1]);
    }

    public static long dateDiff(Date from, Date to, TimeUnit unit) {
        // TimeUnit.convert truncates, so 90000 ms between the dates gives 1 in MINUTES; a to that
        // lies before from gives a negative count.
        return unit.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    public static boolean isTablet() {
        // Size classes rise from SMALL to XLARGE, so both large and extra-large screens count as
        // tablets.
        return screenSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSmallScreen() {
        return screenSize() == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    private static int screenSize() {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
