/*
 * Builds the sample screen and keeps its code text current. L inflates the layout, hooks the code
 * text and four buttons to shared listeners, sets the bookmark icon from the stored bookmark set,
 * and then calls refreshCode. refreshCode rereads the code through getCode(true) and applies the
 * stored zoom, font and wrapping. A later change to those preferences therefore shows only after
 * it runs again. The loaded text is cached in the code field, so getCode(false) returns the last
 * load without touching the database.
 */
package ru.code_samples.obraztsov_develop.codesamples;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.k_2;

import app.topics.ActionClickListener;
import app.topics.CopyLongClickListener;
import app.topics.ResetTouchListener;
import billing.AppContext;
import billing.PrefStore;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Shows the selected sample's code in the stored zoom and font, with share, menu, new-line and
 * bookmark buttons.
 */
public class SampleFragment extends k_2 {

    /**
     * The activity that handles the menu button.
     */
    public interface Host {
        void onMenuButtonClick();
    }

    /**
     * Set in L, so it stays null until the view has been created.
     */
    public ImageButton bookmarkButton;
    public TextView codeView;
    /**
     * This is never null: it starts empty, and getCode stores either a column value that was
     * checked for SQL NULL or the empty fallback.
     */
    private String code = "";

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample, container, false);
        codeView = view.findViewById(R.id.code_text);
        codeView.setOnLongClickListener(CopyLongClickListener.INSTANCE);
        codeView.setOnTouchListener(ResetTouchListener.INSTANCE);
        // All four buttons use the same listener type and are told apart by the index passed with
        // the fragment.
        view.findViewById(R.id.share_button).setOnClickListener(new ActionClickListener(this, 0));
        view.findViewById(R.id.menu_button).setOnClickListener(new ActionClickListener(this, 1));
        view.findViewById(R.id.new_line_button).setOnClickListener(new ActionClickListener(this, 2));
        bookmarkButton = view.findViewById(R.id.bookmark_button);
        bookmarkButton.setOnClickListener(new ActionClickListener(this, 3));
        // Bookmarks are a string set of sub-topic ids, so the int id is turned into text before
        // the lookup; for example, sub-topic 3 matches the entry "3".
        boolean bookmarked = PrefStore.getBestList(AppContext.appId)
                .contains("" + TopicRepository.getSelection().subTopicId);
        // The first drawable is shown for a bookmarked sample and the second for an unmarked one;
        // SampleTest expects the second before any click.
        bookmarkButton.setImageResource(bookmarked ? 2131165276 : 2131165277);
        // Must come after codeView is assigned, because refreshCode writes straight to it.
        refreshCode();
        return view;
    }

    /**
     * The shown code; reload reads it again from the current language's database.
     */
    public String getCode(boolean reload) {
        if (reload) {
            data.Topic topic = TopicRepository.current();
            // The id is bound as a string because rawQuery takes only string arguments.
            Cursor cursor = topic.getDatabase().rawQuery("select code from topic where id_topic = ?",
                    new String[]{"" + topic.topicId});
            // When there is no row or the column is SQL NULL, the code becomes empty instead of
            // failing.
            code = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
            cursor.close();
        }
        return code;
    }

    /**
     * Draws the code in the stored zoom (percent of 12 sp) and font, wrapped when "newLineKey" is on.
     */
    public void refreshCode() {
        codeView.setText(getCode(true));
        // Zoom is a percent of 12 sp: 200 gives 200 * 12 / 100 = 24 sp, which SampleTest checks
        // against the scaled density.
        codeView.setTextSize(PrefStore.getZoom() * 12 / 100f);
        codeView.setTypeface(Typeface.create(PrefStore.getFont().family, Typeface.NORMAL));
        // Wrapping is the inverse of horizontal scrolling, so with newLineKey unset or false the
        // text scrolls sideways.
        codeView.setHorizontallyScrolling(!PrefStore.getPrefs().getBoolean("newLineKey", false));
    }
}
