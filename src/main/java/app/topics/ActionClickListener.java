/*
 * Dispatches clicks on a sample screen's action buttons by the action code fixed at construction,
 * working against the given SampleFragment. Code 0 shares the sample title and built code through
 * a chooser, and 1 forwards to the fragment's host when it implements SampleFragment.Host. Code 2
 * flips the "newLineKey" preference and refreshes the shown code, and every other code toggles the
 * selected subtopic in the app's bookmark set. Preferences go through PrefStore, and the current
 * subtopic comes from TopicRepository's shared selection.
 */
package app.topics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import billing.AppContext;
import billing.ClipboardHelper;
import billing.PrefStore;
import billing.SampleTextBuilder;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.SampleFragment;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final SampleFragment sampleFragment;

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0:
                final String text = (String) sampleFragment.a0().getTitle();
                final String code = SampleTextBuilder.build(sampleFragment.getCode(false));
                final Context context = sampleFragment.k();

                final String title = AppContext.getString(R.string.code_copy_sent_question);
                // The share chooser is built only when ClipboardHelper.askCopy returns false for
                // the copy-or-send question.
                if (!ClipboardHelper.askCopy(title)) {
                    final Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, text);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, code);
                    String compose = "Share sample...";
                    // If no activity can handle the chooser, a short toast is shown instead of
                    // letting the exception escape.
                    try {
                        context.startActivity(Intent.createChooser(sendIntent, compose));
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(context, "Failed to share sample.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 1:
                if (sampleFragment.k() instanceof SampleFragment.Host)
                    ((SampleFragment.Host) sampleFragment.k()).onMenuButtonClick();
                break;

            case 2:
                final int toastTextId;
                final Toast toast;
                final boolean newLineEnabled;

                // The old value is read first and its negation written, so the toast below picks
                // its text from the old state: false before the click means the option was just
                // activated.
                newLineEnabled = PrefStore.getPrefs().getBoolean("newLineKey", false);
                PrefStore.getPrefs().edit()
                        .putBoolean("newLineKey", !newLineEnabled)
                        .apply();

                sampleFragment.refreshCode();

                toastTextId = newLineEnabled ? R.string.new_line_deactivated : R.string.new_line_activated;
                toast = Toast.makeText(sampleFragment.k(), AppContext.getString(toastTextId), Toast.LENGTH_LONG);
                toast.show();

                break;

            default:
                // Bookmarks are stored as strings, so for subtopic 42 the id "42" is removed if
                // the set holds it and otherwise added, and the icon is switched to match.
                String topicId = "" + TopicRepository.getSelection().subTopicId;
                int listID = AppContext.appId;

                Set<String> topicIds = PrefStore.getBestList(listID);

                boolean checked = topicIds.contains(topicId);
                if (checked) {
                    sampleFragment.bookmarkButton.setImageResource(2131165277);
                    topicIds.remove(topicId);
                } else {
                    sampleFragment.bookmarkButton.setImageResource(2131165276);
                    topicIds.add(topicId);
                }

                // The set is written back as a fresh HashSet copy under "bestList" plus the app
                // id, the same list id used to read it.
                PrefStore.getPrefs().edit()
                        .putStringSet("bestList" + listID, new HashSet<>(topicIds))
                        .apply();

                break;
        }

    }

    public ActionClickListener(SampleFragment sampleFragment, int action) {
        this.action = action;
        this.sampleFragment = sampleFragment;
    }
}
