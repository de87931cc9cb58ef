/*
 * Moves the AboutActivity obtained through the fragment to its in-app tab. The index is 2 when the
 * language tab exists and 1 without it. This matches the order in which TabLayoutListener adds
 * tabs: language, settings, in-app, about.
 */
package app.topics;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;

public final class TabDialogListener implements DialogInterface.OnClickListener {

    public final @NonNull SettingsFragment fragment;

    @Override public final void onClick(
            @Nullable DialogInterface dialog,
            int which
    ) {
        AboutActivity aboutActivity = ((AboutActivity) fragment.a0());
        // The in-app tab moves one place left when there is no language tab
        int inAppTabIndex = 2;
        if (!AboutActivity.hasLanguageTab()) inAppTabIndex--;
        aboutActivity.tabHost.setCurrentTab(inAppTabIndex);
    }

    public TabDialogListener(@NonNull SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
