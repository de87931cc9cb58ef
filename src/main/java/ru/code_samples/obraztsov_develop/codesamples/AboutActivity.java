/*
 * Hosts the settings fragment inside a TabHost, after setting the shared context and the stored
 * theme. The mode extra chooses the icon set and is kept in a static field that isAlternateMode
 * reads. Which tab is selected first depends on whether more than one language exists.
 */
package ru.code_samples.obraztsov_develop.codesamples;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import app.topics.SettingsFragment;
import app.topics.TabChangeListener;
import app.topics.TabLayoutListener;
import billing.AppContext;
import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * The About screen: tabs for the language, the settings, in-app purchases and the program.
 */
public class AboutActivity extends q0.f_2 {

    /** Mode 1 shows the alternate tab icons; a restart keeps the mode. */
    private static int mode = 0;

    public TabHost tabHost;
    public boolean altIcons;
    /** The tab selected once the tabs are built: the settings tab. */
    public int currentTab;

    public static Intent createIntent(Context context) {
        return createIntent(context, 0);
    }

    public static Intent createIntent(Context context, int mode) {
        return new Intent(context, AboutActivity.class).putExtra("mode", mode);
    }

    public static boolean isAlternateMode() {
        return mode == 1;
    }

    public static boolean hasLanguageTab() {
        return AppContext.context.getResources().getStringArray(R.array.languages).length > 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared context is set, and the theme applied, before super.onCreate, so the theme
        // covers the whole window and helpers called from here reach this activity.
        AppContext.context = AppContext.currentActivity = this;
        setTheme(PrefStore.isDarkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra("mode", 0);
        altIcons = isAlternateMode();
        // With more than one language a language tab comes first, which moves settings to index 1.
        currentTab = hasLanguageTab() ? 1 : 0;
        setContentView(R.layout.activity_about);
        tabHost = findViewById(android.R.id.tabhost);
        // A TabHost found by findViewById needs setup before any tabs can be added.
        tabHost.setup();
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        tabHost.getTabWidget().getViewTreeObserver()
                .addOnGlobalLayoutListener(new TabLayoutListener(this, tabHost.getTabWidget()));
        getSupportFragmentManager().beginTransaction().add(R.id.setting_container, new SettingsFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen makes this activity the target of AppContext's dialogs
        // and resources again.
        AppContext.context = AppContext.currentActivity = this;
    }
}
