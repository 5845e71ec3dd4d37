/*
 * Wraps six VideoCoverState reducers from VideoCoverStore as one Kotlin Function1, so a state
 * update can be passed around as a single function value. The kind fixed at construction picks the
 * reducer. The argument is always cast to VideoCoverState, and the reducer's result is returned as
 * is.
 */
package app.flow.callback;

import kotlin.jvm.functions.Function1;

public final class FlowStateAdapter implements Function1 {
    public final int kind;

    public FlowStateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        VideoCoverState state = (VideoCoverState) value;
        // Kinds 0 to 4 map to fixed reducers; any other kind, such as 5 or -1, falls to
        // toggleStatePublic.
        switch (kind) {
            default: {
                return VideoCoverStore.toggleStatePublic(state);
            }
            case 2: {
                return VideoCoverStore.withCurrentPagePublic(state);
            }
            case 1: {
                return VideoCoverStore.markPagesLoadedPublic(state);
            }
            case 0: {
                return VideoCoverStore.SubscriptionsCollector.reduceSubscriptionReset(state);
            }
            case 3: {
                return VideoCoverStore.startLoadingPublic(state);
            }
            // Kind 4 leaves the switch and reaches markEndlessDisabledPublic below.
            case 4:
        }
        return VideoCoverStore.markEndlessDisabledPublic(state);
    }
}
