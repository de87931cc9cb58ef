/*
 * Shared touch handler that sets AppContext.screenTouched and calls AppContext.getBilling(), then
 * returns false so the touch still reaches the view's other handling.
 */
package app.topics;

import android.view.MotionEvent;
import android.view.View;

import billing.AppContext;

public final class ResetTouchListener implements View.OnTouchListener {

    public static final ResetTouchListener INSTANCE = new ResetTouchListener();

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        AppContext.screenTouched = true;
        AppContext.getBilling();
        return false;
    }
}
