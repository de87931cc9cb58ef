/*
 * Builds the settings screen: a zoom seek bar with plus and minus buttons, language and font
 * pickers, an update button and three switches, all backed by PrefStore. While repeating is true,
 * SeekRepeatTask sleeps on a background thread and posts ProgressStepRunnable steps to the UI
 * thread. Each step goes through the seek bar listener, which saves the zoom and refreshes the
 * size label. restartWithTheme() finishes the activity and relaunches AboutActivity without
 * animation so a new theme applies.
 */
package app.topics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import billing.AppContext;
import billing.PrefStore;
import languages.Language;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

public class SettingsFragment extends androidx.fragment.app.k_2 {
    public TextView fontSizeLabel;
    public SeekBar zoomSeekBar;
    public Button localeButton;
    public Button fontButton;
    public SwitchCompat darkModeSwitch;
    /**
     * Loop condition for SeekRepeatTask; the loop ends on the first check after this turns false.
     */
    public boolean repeating = false;
    /**
     * Sleep in milliseconds between repeated steps; SeekRepeatTask lowers it by 10 per step down
     * to 50 and never raises it.
     */
    public int repeatDelay = 200;
    public final static int noTransition = 0;

    @Override
    public void R() {
        D = true;
        updateLocaleLabel();
        updateFontLabel();
    }

    /**
     * The theme is set and the activity finished before the new AboutActivity starts, and zero
     * transitions are requested around both steps so no animation plays. The intent gets 1 when
     * AboutActivity.isAlternateMode() is true, else 0. If this.t is null, the
     * IllegalStateException is thrown after the activity has already been finished.
     */
    public final void restartWithTheme(int themeId) {
        Activity activity = a0();
        activity.setTheme(themeId);
        Intent intent = AboutActivity.createIntent(n(), AboutActivity.isAlternateMode() ? 1 : 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(noTransition, noTransition);
        q0.j_2 host = this.t;
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.c.startActivity(intent, null);
        activity.overridePendingTransition(noTransition, noTransition);
    }

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        fontSizeLabel = rootView.findViewById(R.id.font_size_label);
        updateFontSizeLabel();

        zoomSeekBar = rootView.findViewById(R.id.seek_bar_zoom);
        // Progress is zoom minus 30, so a max of 270 lets zoom run from 30 to 300; a stored zoom
        // of 100 puts the thumb at 70.
        zoomSeekBar.setMax(100 - 30 + 200);
        // Progress is set before the listener is attached, so this initial value is not written
        // back to PrefStore.
        zoomSeekBar.setProgress(PrefStore.getZoom() - 30);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PrefStore.setZoom(progress + 30);
                updateFontSizeLabel();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ImageButton plusButton = rootView.findViewById(R.id.plus_button);
        ImageButton minusButton = rootView.findViewById(R.id.minus_button);

        // One listener instance serves both buttons and is given plusButton for reference.
        ZoomTouchListener zoomTouchListener = new ZoomTouchListener(this, plusButton);
        minusButton.setOnTouchListener(zoomTouchListener);
        plusButton.setOnTouchListener(zoomTouchListener);

        if (PrefStore.isDarkMode()) {
            minusButton.setImageResource(2131165329);
            plusButton.setImageResource(2131165356);
        }

        localeButton = rootView.findViewById(R.id.select_local_button);
        updateLocaleLabel();
        localeButton.setOnClickListener(new NavClickListener(this, 0));

        fontButton = rootView.findViewById(R.id.select_font_button);
        updateFontLabel();
        fontButton.setOnClickListener(new NavClickListener(this, 1));

        Button updateButton = rootView.findViewById(R.id.update_button);
        updateButton.setAllCaps(false);
        updateButton.setOnClickListener(UpdateClickListener.INSTANCE);

        darkModeSwitch = rootView.findViewById(R.id.dark_switch);
        darkModeSwitch.setChecked(PrefStore.isDarkMode());
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeChangeListener(this));

        SwitchCompat lastIdSwitch = rootView.findViewById(R.id.last_id_topic_switch);
        // Starts checked only when a stored last topic id is above -1.
        lastIdSwitch.setChecked(PrefStore.getLastTopicId() > -1);
        // The second argument differs per control (0 here, 1 for the back-button switch), just as
        // NavClickListener gets 0 for locale and 1 for font.
        lastIdSwitch.setOnCheckedChangeListener(new CheckChangeListener(lastIdSwitch, 0));

        SwitchCompat backButtonSwitch = rootView.findViewById(R.id.back_button_switch);
        backButtonSwitch.setChecked(PrefStore.isBackButton());
        backButtonSwitch.setOnCheckedChangeListener(new CheckChangeListener(backButtonSwitch, 1));

        return rootView;
    }

    public final void updateFontSizeLabel() {
        // zoom*12 is an integer product divided as a double: zoom 100 gives 12.00, 150 gives
        // 18.00, 30 gives 3.60; %.2f uses the default locale's decimal separator.
        double zoom = PrefStore.getZoom() * 12 / 100.0;
        String sizeText = AppContext.getString(R.string.font_size);

        sizeText += "  " + String.format("%.2f", zoom);
        fontSizeLabel.setText(sizeText);
    }

    public final void updateFontLabel() {
        String selectedFont = PrefStore.getFont().family;

        String settingsText = selectedFont + " >";
        fontButton.setText(settingsText);

        // Typeface.create returns a default typeface when the family name is not found, so the
        // button still renders text.
        Typeface font = Typeface.create(selectedFont, Typeface.NORMAL);
        fontButton.setTypeface(font);
    }

    public final void updateLocaleLabel() {
        Language locale = AppContext.getLanguage();
        // Shows "English" when AppContext.getLanguage() returns null.
        String name = "English";
        if (locale != null) {
            name = locale.name;
        }

        String localeButtonText = name + " >";
        localeButton.setText(localeButtonText);
    }

    /**
     * Runs the repeat loop off the UI thread; outer keeps the fragment so ProgressStepRunnable can
     * reach zoomSeekBar.
     */
    public class SeekRepeatTask extends AsyncTask<Boolean, Integer, Void> {
        public final SettingsFragment outer = SettingsFragment.this;

        @Override
        public Void doInBackground(Boolean... params) {
            while (true) {
                // repeating is read once per pass, so clearing it during a sleep still lets one
                // more step be posted.
                if (!repeating) break;

                try {
                    Thread.sleep(repeatDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // speed up the repetition down to a 50 ms step
                if (repeatDelay > 50) {
                    // Starting from 200, the sleeps run 200, 190, ... 60 and then stay at 50 after
                    // 15 decrements.
                    repeatDelay = repeatDelay - 10;
                }

                // Views may only be changed on the UI thread, so each step is posted there;
                // params[0] chooses +5 or -5.
                a0().runOnUiThread(
                        new ProgressStepRunnable(this, params[0]));
            }

            return null;
        }
    }
}
