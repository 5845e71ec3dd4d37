/*
 * Adapts two VideoCoverStore callbacks to a single Kotlin Function1. The kind picks which static
 * store method receives the owner store and the incoming value. Kind 0 sends a Throwable to error
 * reporting, and every other kind sends a FollowingState to subscription handling.
 */
package app.flow.callback;

import app.author.FollowingState;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final VideoCoverStore owner;

    public CallbackAdapter(VideoCoverStore videoCoverStore, int kind) {
        this.kind = kind;
        this.owner = videoCoverStore;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast without a check, so passing the wrong type for the kind fails with
        // ClassCastException.
        switch (this.kind) {
            default: {
                return VideoCoverStore.handleSubscriptionEventPublic(this.owner, (FollowingState) value);
            }
            // Kind 0 leaves the switch and reaches the error path below.
            case 0:
        }
        return VideoCoverStore.reportErrorPublic(this.owner, (Throwable) value);
    }
}
