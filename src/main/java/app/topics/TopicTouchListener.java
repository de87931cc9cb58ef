package app.topics;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public final class TopicTouchListener implements View.OnTouchListener {

    @NonNull public final SettingsFragment fragment;
    @NonNull public final ImageButton button;

    @Override public final boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer index, so pointer-indexed action values still match these
        // cases.
        int id = event.getAction() & MotionEvent.ACTION_MASK;
        switch (id) {
            case MotionEvent.ACTION_DOWN: {
                boolean isButton = view == button;
                fragment.repeating = true;
                fragment.repeatDelay = 200;
                // A press starts the repeat task with a delay of 200. The Boolean tells it whether
                // the pressed view is the button.
                fragment.new SeekRepeatTask().execute(isButton);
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

    public TopicTouchListener(
            @NonNull SettingsFragment fragment,
            @NonNull ImageButton button
    ) {
        this.fragment = fragment;
        this.button = button;
    }
}
