package feedback;

import android.view.View;
import callbacks.ClickCallback;
import callbacks.UnaryFunction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * This is the contract for a feedback view. Listeners go through the add/remove pair, and the
 * close listener goes through its own setter.
 */
public interface FeedbackView {
    void addListener(ClickCallback listener);

    void bindPage(Composer composer, int i);

    View createView(ComposableLambdaImpl content);

    Cover getState();

    void removeListener(ClickCallback listener);

    void setCallback(UnaryFunction callback);

    void setCloseListener(ClickCallback listener);

    void setStyle(int id);

    AdapterDispatcher getPresenter();
}
