package bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stateless command: every perform call passes the stored state to behavior.setState. The view and
 * arguments are ignored.
 */
public class BottomSheetStateCallback implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View child, CommandArguments arguments) {
        this.behavior.setState(this.state);
        // Always reports the command as handled.
        return true;
    }
}
