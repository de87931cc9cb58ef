/*
 * Turns a press on the zoom buttons into a repeating change. On down it raises the fragment's
 * repeating flag and starts a SeekRepeatTask; on release or cancel it lowers the flag again. The
 * flag and repeatDelay are fields of the fragment, so this listener and the inner task see the
 * same values.
 */
package app.topics;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public final class ZoomTouchListener implements View.OnTouchListener {

    @NonNull public final SettingsFragment fragment;
    @NonNull public final ImageButton plusButton;

    @Override public final boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer index, so pointer-indexed action values still match these
        // cases.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Any view other than plusButton counts as the decrease button, so one listener
                // can serve both buttons.
                boolean increase = view == plusButton;
                // The flag and the delay of 200 are set before the task starts, so it never begins
                // with values left over from the last press.
                fragment.repeating = true;
                fragment.repeatDelay = 200;
                // A press starts the repeat task with a delay of 200. The Boolean tells it whether
                // the pressed view is the plus button.
                fragment.new SeekRepeatTask().execute(increase);
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // Release clears the repeat flag, and performClick keeps the normal click path for
                // the view.
                fragment.repeating = false;
                view.performClick();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A gesture taken over by a parent ends the repeat too, with no click.
                fragment.repeating = false;
                break;
            }
        }
        // Returning false leaves the view's own touch handling in effect.
        return false;
    }

    public ZoomTouchListener(
            @NonNull SettingsFragment fragment,
            @NonNull ImageButton plusButton
    ) {
        this.fragment = fragment;
        this.plusButton = plusButton;
    }
}
