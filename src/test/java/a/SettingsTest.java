/*
 * Robolectric tests for the settings screen that AboutActivity hosts: each test starts the
 * activity, works its views or the SettingsFragment in R.id.setting_container, and checks the
 * screen and what PrefStore, AppContext or the shared preferences hold afterwards. reset() runs
 * before every test, so no test sees state left by another. Robolectric only records the screens
 * that a click asks for, so the tests start them by hand from the intent that next(about) returns.
 */
package a;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.topics.SettingsFragment;
import app.topics.TabDialogListener;
import billing.AppContext;
import billing.PrefStore;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;
import ru.code_samples.obraztsov_develop.codesamples.FontsActivity;
import ru.code_samples.obraztsov_develop.codesamples.LocalsActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

import static a.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        reset();
    }

    private static AboutActivity about() {
        return start(AboutActivity.class, AboutActivity.createIntent(AppContext.context));
    }

    private static SettingsFragment settings(AboutActivity about) {
        // Null when no fragment sits in setting_container; the cast still passes, so the failure
        // shows only where the caller first uses it.
        return (SettingsFragment) about.getSupportFragmentManager().findFragmentById(R.id.setting_container);
    }

    private static TextView tabTitle(TabHost tabHost, int i) {
        // Each tab's indicator view holds its title TextView under android.R.id.title; i is the
        // tab's position in the widget.
        return tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
    }

    @Test
    public void aboutTabsShowIconsOnAPhoneAndTheTitleFollowsTheTab() {
        AboutActivity about = about();
        TabHost tabHost = about.tabHost;
        // The screen opens on the second of four tabs, index 1, which is titled Settings.
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals("Settings", about.getTitle());
        // On a phone the tab shows a drawable in place of text; the expected number is a generated
        // resource id, so resource changes that shift aapt's numbering change it.
        assertEquals(2131165360, shadowOf(tabTitle(tabHost, 1).getBackground()).getCreatedFromResId());
        assertEquals("", tabTitle(tabHost, 1).getText().toString());
        // Choosing item 0 in the tab dialog, with no dialog object, switches the screen; the new
        // title is the text that the tablet test finds on tab 2.
        new TabDialogListener(settings(about)).onClick(null, 0);
        assertEquals("Full version", about.getTitle());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aboutTabsShowTextOnATablet() {
        AboutActivity about = about();
        assertEquals("Full version", tabTitle(about.tabHost, 2).getText().toString());
        assertNull(tabTitle(about.tabHost, 2).getBackground());
    }

    @Test
    public void zoomBarAndHeldButtonsStoreTheZoom() throws Exception {
        AboutActivity about = about();
        SeekBar zoom = about.findViewById(R.id.seek_bar_zoom);
        assertEquals(70, zoom.getProgress());
        // Moving the bar from its start at 70 to 170 stores a zoom of 200, and the font size label
        // then ends in 24.00.
        zoom.setProgress(170);
        assertEquals(200, PrefStore.getZoom());
        assertTrue(((TextView) about.findViewById(R.id.font_size_label)).getText().toString().endsWith("24.00"));

        android.view.View plus = about.findViewById(R.id.plus_button);
        // The plus button is held for 500 ms of real time between a down and an up event; idling
        // the main looper then runs what the hold posted there.
        shadowOf(plus).getOnTouchListener().onTouch(plus, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(500);
        shadowOf(plus).getOnTouchListener().onTouch(plus, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The number of steps depends on timing, so the test asks only for growth past 200 and a
        // multiple of 5.
        assertTrue(PrefStore.getZoom() > 200);
        assertEquals(0, PrefStore.getZoom() % 5);

        shadowOf(plus).getOnTouchListener().onTouch(plus, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel must end the hold as an up does: the zoom read after settling must stay the
        // same through a further 500 ms.
        shadowOf(plus).getOnTouchListener().onTouch(plus, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int zoomAfterCancel = PrefStore.getZoom();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(zoomAfterCancel, PrefStore.getZoom());
    }

    @Test
    public void languageAndFontPicksShowOnTheButtons() {
        AboutActivity about = about();
        Button locale = about.findViewById(R.id.select_local_button);
        assertEquals("English >", locale.getText().toString());
        locale.performClick();
        Activity locals = start(LocalsActivity.class, next(about));
        pick(locals);
        assertTrue(locals.isFinishing());
        // Row 1 of the language list is language id 2, which is both set in AppContext and stored
        // under lastIdLang; reading the default 1 would mean the key was never written.
        assertEquals(2, AppContext.langId);
        assertEquals(2, prefs().getInt("lastIdLang", 1));

        Button font = about.findViewById(R.id.select_font_button);
        font.performClick();
        Activity fonts = start(FontsActivity.class, next(about));
        pick(fonts);
        assertEquals("serif", PrefStore.getFont().family);
        // The buttons keep their old text until R runs; k_2 calls R from onResume, and calling it
        // here refreshes them without pausing the activity.
        settings(about).R();
        assertEquals("Deutsch >", locale.getText().toString());
        assertEquals("serif >", font.getText().toString());
    }

    /** Picks the second row of a screen that is one list. */
    private static void pick(Activity activity) {
        // The activity's content root must have the ListView as its first child, or the cast
        // fails.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(1);
    }

    @Test
    public void switchesAndUpdateButton() {
        // Set before the screen opens; switching the topic option on then stores this id.
        TopicRepository.getSelection().topicId = 7;
        AboutActivity about = about();
        about.findViewById(R.id.update_button).performClick();
        assertEquals("market://details?id=" + about.getPackageName(), next(about).getDataString());

        ((SwitchCompat) about.findViewById(R.id.last_id_topic_switch)).setChecked(true);
        // Switching on stores the current topic id, 7, and switching off stores -1.
        assertEquals(7, PrefStore.getLastTopicId());
        ((SwitchCompat) about.findViewById(R.id.last_id_topic_switch)).setChecked(false);
        assertEquals(-1, PrefStore.getLastTopicId());
        ((SwitchCompat) about.findViewById(R.id.back_button_switch)).setChecked(true);
        assertTrue(PrefStore.isBackButton());

        ((SwitchCompat) about.findViewById(R.id.dark_switch)).setChecked(true);
        assertTrue(PrefStore.isDarkMode());
        // Dark mode finishes the screen and asks for a restart; the recorded intent is started by
        // hand, and the new instance must use the dark theme.
        assertTrue(about.isFinishing());
        Intent restart = next(about);
        AboutActivity dark = start(AboutActivity.class, restart);
        assertEquals(R.style.AppThemeDark, (int) shadowOf(dark).callGetThemeResId());
    }
}
