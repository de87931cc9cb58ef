/*
 * Persists a settings switch whenever its checked state changes. Kind 0 stores the current topic's
 * selected id under lastIdTopic, or -1 when the switch is off. Any other kind stores the switch
 * state as the showBackBotton flag. The state is read from the switch held since construction, not
 * from the callback arguments.
 */
package app.topics;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import data.TopicRepository;
import billing.PrefStore;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    @NonNull public final SwitchCompat switchView;

    @Override public final void onCheckedChanged(
            CompoundButton ignoredButton,
            boolean ignoredIsChecked
    ) {
        switch (kind) {
            case 0: {
                int idTopic;
                if (switchView.isChecked())
                    idTopic = TopicRepository.current().selectedTopicId;
                else
                    idTopic = -1;
                PrefsWriter.saveInt("lastIdTopic", idTopic);
                return;
            }
            default: {
                PrefStore.prefs().edit().putBoolean("showBackBotton", switchView.isChecked()).apply();
            }
        }
    }

    public CheckChangeListener(@NonNull SwitchCompat switchView, int kind) {
        this.kind = kind;
        this.switchView = switchView;
    }
}
