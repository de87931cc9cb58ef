package app.topics;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stateless, so one shared instance serves every dialog. Declining the reward question sends the
 * next locked click to the purchase.
 */
public final class FlagSetterListener implements DialogInterface.OnClickListener {

    public static final @NonNull FlagSetterListener INSTANCE = new FlagSetterListener();

    @Override public final void onClick(@Nullable DialogInterface dialog, int which) {
        AppSettings.skipReward = true;
    }

}
