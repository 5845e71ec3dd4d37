/*
 * Contract for attaching to a Window and a FrameLayout, holding a ConditionPair listener, and
 * handling MotionEvents with a DispatchLambda; handleTouch is also told whether the listener
 * already handled the event.
 */
package feedback;

import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;
import app.coroutines7.ConditionPair;
import app.graphics.DispatchLambda;

public interface TouchInterceptor {

    public abstract void attachWindow(Window window);

    public abstract void setListener(ConditionPair onTouchListener);

    public abstract boolean handleTouch(boolean listenerHandled, MotionEvent event, DispatchLambda actionHandler);

    public abstract boolean onTouchEvent(MotionEvent event, DispatchLambda actionHandler);

    public abstract void attachToLayout(FrameLayout layout);
}
