/*
 * Contract a feedback screen fulfils towards its host. It turns composable content into an Android
 * View and exposes its Cover state and AdapterDispatcher presenter. It also takes Function0
 * listeners, a close listener, a Function1 callback and a numeric style id from outside.
 */
package feedback;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public interface FeedbackView {
    void addListener(Function0 listener);

    void bindPage(Composer composer, int i);

    View createView(ComposableLambdaImpl content);

    Cover getState();

    void removeListener(Function0 listener);

    void setCallback(Function1 callback);

    void setCloseListener(Function0 listener);

    void setStyle(int id);

    AdapterDispatcher getPresenter();
}
