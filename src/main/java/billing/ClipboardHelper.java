/*
 * askCopy stands between the user and copying a locked sample; copy puts the feedback address on
 * the clipboard and confirms it with a toast.
 */
package billing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Guards copying a locked sample, and copies the feedback address.
 */
public final class ClipboardHelper {

    /**
     * When the sample in front was opened on a try (NEED_PAY) and the app is unpaid, asks the
     * question, whose yes starts the purchase, and returns true. Otherwise returns false.
     */
    public static boolean askCopy(String title) {
        // The checks short-circuit: with no activity in front, a screen not opened with NEED_PAY,
        // or a paid app, the caller gets false.
        if (AppContext.currentActivity == null
                || !AppContext.currentActivity.getIntent().getBooleanExtra("NEED_PAY", false)
                || !AppContext.getBilling().isNotPurchased())
            return false;
        AppContext.showQuestion(title, "",
                (dialog, which) -> AppContext.getBilling().purchase(AppContext.appId), null);
        return true;
    }

    public static void copy(Context context) {
        String address = context.getString(R.string.feedback_address);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(address, address));
        Toast.makeText(context, context.getString(R.string.address_copied), Toast.LENGTH_SHORT).show();
    }
}
