/*
 * Cover implementation whose state is built fresh on each request and which drops every event.
 */
package feedback;

import app.core.j_2;
import app.core.p1_2;
import values.ValueWrapper;

public final class FeedbackStateProvider implements Cover {
    public FeedbackStateProvider() {
    }

    @Override
    public final p1_2 createState() {
        // The state is the result of j_2.A applied to com.bumptech.glide.c_2.H().
        return j_2.A(com.bumptech.glide.c_2.H());
    }

    @Override
    public final void onEvent(int code, ValueWrapper valueWrapper) {
    }
}
