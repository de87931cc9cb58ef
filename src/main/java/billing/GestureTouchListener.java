/*
 * Tracks one horizontal swipe by storing the down position and comparing the up position with it.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import data.TopicRepository;

/**
 * A swipe to the right on the list's empty area closes the screen when a topic is selected, as a
 * swipe on a row does.
 */
public class GestureTouchListener implements View.OnTouchListener {

    private final Context context;
    private float x = 0;

    public GestureTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                // Consuming the down event is what keeps the rest of the gesture, including the
                // up, coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                // Only a move of more than 50 to the right counts. Down at 100 and up at 160
                // finishes the activity when topicId is above 0; the context must be an Activity.
                if (event.getX() - x > 50 && TopicRepository.getSelection().topicId > 0) {
                    ((Activity) context).finish();
                    return true;
                }
        }
        return false;
    }
}
