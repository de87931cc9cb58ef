/*
 * Handles a settings click by opening one of two screens. Type 0 starts LocalsActivity and any
 * other type starts FontsActivity. The intent is built and started through calls on the held
 * SettingsFragment. The clicked view is ignored, so only the type fixed at construction decides
 * the target.
 */
package app.topics;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import ru.code_samples.obraztsov_develop.codesamples.FontsActivity;
import ru.code_samples.obraztsov_develop.codesamples.LocalsActivity;

public final class NavClickListener implements View.OnClickListener {

    public final int type;

    @NonNull public final SettingsFragment fragment;

    @Override public final void onClick(View ignoredView) {
        switch (this.type) {
            case 0: {
                fragment.a0().startActivity(
                        new Intent(fragment.k(), LocalsActivity.class)
                );
                return;
            }
            default: {
                fragment.a0().startActivity(
                        new Intent(fragment.k(), FontsActivity.class)
                );
            }
        }
    }

    public NavClickListener(@NonNull SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

}
