/*
 * Handles a dialog button press by the type stored at construction, not by the which argument, so
 * any dialog button can be wired with any of the static instances. Each launch goes through
 * AppContext.context. The ad path casts that context to Activity, so it must hold an Activity when
 * type 0 fires.
 */
package app.topics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import billing.AppContext;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;

/**
 * Four shared instances, one per type. Types 1, 2 and 3 all open AboutActivity. Type 0 shows the
 * rewarded ad when one is loaded.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Built in the static block below; first to fourth map to types 0 to 3 in that order.
     */
    @NonNull public final static DialogActionListener firstButton;
    @NonNull public final static DialogActionListener secondButton;
    @NonNull public final static DialogActionListener thirdButton;
    @NonNull public final static DialogActionListener fourthButton;

    static {
        firstButton = new DialogActionListener(0);
        secondButton = new DialogActionListener(1);
        thirdButton = new DialogActionListener(2);
        fourthButton = new DialogActionListener(3);
    }

    public final int type;

    @Override public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (this.type) {
            case 2: {
                intent = AboutActivity.createIntent(AppContext.context);
                AppContext.context.startActivity(intent);
                break;
            }
            // Any type outside 0 to 3 also lands here and opens AboutActivity. The position of the
            // default label among the cases does not change which values it catches.
            default: {
                intent = AboutActivity.createIntent(AppContext.context);
                AppContext.context.startActivity(intent);
                break;
            }
            case 1: {
                intent = AboutActivity.createIntent(AppContext.context);
                AppContext.context.startActivity(intent);
                break;
            }
            case 0: {
                // With no rewarded ad loaded, a type 0 press does nothing. Reward handling is left
                // to RewardEarnedCallback.INSTANCE.
                if (AdFragment.isRewardedLoaded()) {
                    AdFragment.rewardedAd.show((Activity) AppContext.context, RewardEarnedCallback.INSTANCE);
                }
                break;
            }
        }
    }

    public DialogActionListener(int type) {
        this.type = type;
    }
}
