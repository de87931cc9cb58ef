/*
 * Persists the dark-mode switch under darkModeKey, the key PrefStore.isDarkMode reads, and then
 * gives the fragment the matching theme. The value is written with apply before the restart, so
 * the new screen already reads the new value.
 */
package app.topics;

import android.widget.CompoundButton;

import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Stores the dark-mode switch and restarts the screen in the dark or light theme.
 */
public final class DarkModeChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefStore.prefs().edit().putBoolean("darkModeKey", isChecked).apply();
        fragment.restartWithTheme(isChecked ? R.style.AppThemeDark : R.style.AppTheme);
    }

    public DarkModeChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
