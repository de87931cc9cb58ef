package app.topics;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import billing.TabHelper;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;

/**
 * Hands tab setup to TabHelper on the first layout pass with a measured widget and no tabs.
 * Later passes do nothing.
 */
public final class TabSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull public final MainActivity activity;

    @Override public final void onGlobalLayout() {
        if (activity.tabWidget.getWidth() > 0
                && activity.tabWidget.getTabCount() == 0
        ) {
            TabHelper.setupTabs(activity.tabHost, activity);
        }
    }

    public TabSetupListener(@NonNull MainActivity activity) {
        this.activity = activity;
    }
}
