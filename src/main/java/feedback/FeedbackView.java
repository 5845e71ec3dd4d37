package feedback;

import android.view.View;
import callbacks.ClickCallback;
import callbacks.UnaryFunction;
import app.core.p_2;
import r1.d_2;

/**
 * This is the contract for a feedback view. Listeners go through the add/remove pair, and the
 * close listener goes through its own setter.
 */
public interface FeedbackView {
    void addListener(ClickCallback listener);

    void bindPage(p_2 composer, int i);

    View createView(d_2 content);

    Cover getState();

    void removeListener(ClickCallback listener);

    void setCallback(UnaryFunction callback);

    void setCloseListener(ClickCallback listener);

    void setStyle(int id);

    AdapterDispatcher getPresenter();
}
