/*
 * Exercises the sample screen: code display and its four buttons, the locked-sample gate on
 * sharing and copying, the fallback when no app can share, language tabs, the restricted language
 * path, the review prompt, and a bottom-sheet command. sample() sets the static selection to topic
 * 1 and the given sub-topic before start, and opens it as a sample with the given NEED_PAY,
 * because the screen reads both while it is created. Sub-topic 3 exists in two languages and
 * sub-topic 5 in one, which the tab tests rely on.
 */
package a;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.topics.ReviewFragment;
import billing.AppContext;
import bottomsheet.BottomSheetStateCallback;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static a.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SampleTest {

    @Before
    public void setUp() {
        reset();
    }

    private static MainActivity sample(int topicId, boolean needPay) {
        TopicRepository.getSelection().topicId = 1;
        TopicRepository.getSelection().subTopicId = topicId;
        return start(MainActivity.class, new Intent().putExtra("ACTIVITY_INFO", true).putExtra("NEED_PAY", needPay));
    }

    @Test
    public void sampleShowsTheCodeAndItsButtonsWork() {
        // Zoom 200 gives 200 * 12 / 100 = 24 sp, so the pixel size is 24 times scaledDensity.
        prefs().edit().putInt("zoomKey", 200).apply();
        MainActivity sample = sample(3, false);
        TextView code = sample.findViewById(R.id.code_text);
        assertTrue(code.getText().toString().startsWith("#include <iostream>"));
        assertEquals(24 * sample.getResources().getDisplayMetrics().scaledDensity, code.getTextSize(), 0.01);
        // Without newLineKey the code scrolls sideways; the new-line button turns wrapping on and
        // shows a toast.
        assertTrue(code.isHorizontallyScrollable());

        sample.findViewById(R.id.new_line_button).performClick();
        assertFalse(code.isHorizontallyScrollable());
        assertEquals("Line wrapping on", ShadowToast.getTextOfLatestToast());

        sample.findViewById(R.id.share_button).performClick();
        // The shared text sits in the chooser's wrapped intent: the code followed by a store link
        // for this package.
        Intent shared = next(sample).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(code.getText() + "\n\nhttps://play.google.com/store/apps/details?id=" + sample.getPackageName(),
                shared.getStringExtra(Intent.EXTRA_TEXT));
        // For a free sample, the long click returns false.
        assertFalse(code.performLongClick());

        sample.findViewById(R.id.menu_button).performClick();
        assertEquals(AboutActivity.class.getName(), next(sample).getComponent().getClassName());

        View bookmark = sample.findViewById(R.id.bookmark_button);
        // The second icon means not bookmarked. A click adds "3" to the set and switches to the
        // first icon, and a second click removes it again.
        assertEquals(2131165277, icon((android.widget.ImageView) bookmark));
        bookmark.performClick();
        assertTrue(prefs().getStringSet("bestList1", null).contains("3"));
        assertEquals(2131165276, icon((android.widget.ImageView) bookmark));
        bookmark.performClick();
        assertFalse(prefs().getStringSet("bestList1", null).contains("3"));
    }

    @Test
    public void lockedSampleAsksBeforeSharingOrCopying() {
        MainActivity sample = sample(5, true);
        sample.findViewById(R.id.share_button).performClick();
        // A locked sample starts no share. Answering yes requests the purchase, and a long click
        // is consumed afterwards.
        assertNull(next(sample));
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppContext.appId, AppContext.getBilling().requestedId);
        assertTrue(sample.findViewById(R.id.code_text).performLongClick());
    }

    @Test
    public void shareWithNoAppToastsInstead() {
        MainActivity sample = sample(3, false);
        // checkActivities(true) makes a start with no matching activity throw, and the share
        // action turns that into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sample.findViewById(R.id.share_button).performClick();
        assertEquals("Failed to share sample.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageTabsShowTheSampleInThePickedLanguage() {
        // Tabs are tagged by language id: sub-topic 5 gets one tab and sub-topic 3 gets two.
        assertEquals(1, sample(5, false).tabWidget.getTabCount());
        MainActivity sample = sample(3, false);
        assertEquals(2, sample.tabWidget.getTabCount());
        assertEquals("1", sample.tabHost.getCurrentTabTag());
        sample.tabHost.setCurrentTabByTag("2");
        assertEquals("Hallo Welt", sample.getTitle());
        assertTrue(((TextView) sample.findViewById(R.id.code_text)).getText().toString().contains("Hallo, Welt!"));
        // Picking tab 2 switches the global language and stores it as lastIdLang.
        assertEquals(2, AppContext.langId);
        assertEquals(2, prefs().getInt("lastIdLang", 1));
    }

    @Test
    public void lockedLanguageWhileRestrictedGoesBackAndAsksBilling() {
        // With no tries left, the switch to language 2 is undone. The tab goes back to 1, billing
        // is asked for 2, and the language, stored preference and title stay as before.
        prefs().edit().putInt("topicTryKey", 0).apply();
        MainActivity sample = sample(3, false);
        sample.tabHost.setCurrentTabByTag("2");
        assertEquals("1", sample.tabHost.getCurrentTabTag());
        assertEquals(2, AppContext.getBilling().requestedId);
        assertEquals(1, AppContext.langId);
        assertEquals(1, prefs().getInt("lastIdLang", 2));
        assertEquals("Hello world", sample.getTitle());
    }

    @Test
    public void reviewPromptLeadsToTheStoreOrToTheFeedbackAddress() {
        // The test sets four earlier launches and a start time four minutes back so that the
        // prompt appears.
        ReviewFragment.launchCount = 4;
        AppContext.startTime.setTime(System.currentTimeMillis() - 4 * 60_000);
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.review_first).getVisibility());
        main.findViewById(R.id.review_first_yes).performClick();
        // Yes and then yes opens the store page for this package and stores isReviewOkKey, after
        // which new screens keep the prompt hidden.
        main.findViewById(R.id.review_send_yes).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        assertTrue(prefs().getBoolean("isReviewOkKey", false));
        assertEquals(View.GONE, start(MainActivity.class, null).findViewById(R.id.review_first).getVisibility());

        prefs().edit().remove("isReviewOkKey").apply();
        main = start(MainActivity.class, null);
        // No shows the message panel and pushes reviweTimeKey more than 23 hours ahead. Yes there
        // copies the feedback address to the clipboard and also hides the prompt on later screens.
        main.findViewById(R.id.review_first_no).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.review_message).getVisibility());
        assertTrue(prefs().getLong("reviweTimeKey", 0) > System.currentTimeMillis() + 23 * 3600_000L);
        main.findViewById(R.id.review_message_yes).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, start(MainActivity.class, null).findViewById(R.id.review_first).getVisibility());
    }

    @Test
    public void bottomSheetCommandSetsTheState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // perform with null arguments still sets the behaviour to the state given at construction
        // and returns true.
        assertTrue(new BottomSheetStateCallback(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }
}
