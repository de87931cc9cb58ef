/*
 * Shared long-click handler that asks the copy-or-send question through ClipboardHelper.askCopy
 * and reports the long click as consumed exactly when that call returns true.
 */
package app.topics;

import android.view.View;

import billing.AppContext;
import billing.ClipboardHelper;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

public final class CopyLongClickListener implements View.OnLongClickListener {

    public static final CopyLongClickListener INSTANCE = new CopyLongClickListener();

    @Override
    public final boolean onLongClick(final View view) {
        final String txt = AppContext.getString(R.string.code_copy_sent_question);
        return ClipboardHelper.askCopy(txt);
    }
}
