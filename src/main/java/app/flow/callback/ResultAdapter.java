/*
 * Binds a captured payload to a VideoCoverStore reducer and exposes the pair as a Kotlin Function1
 * that takes the current VideoCoverState. The kind decides both which reducer runs and which type
 * the payload is cast to, so the kind and payload given to the constructor must agree. Example:
 * kind 2 with a RatingState yields a function that hands that rating and the incoming state to
 * reduceRating.
 */
package app.flow.callback;

import app.author.UserAction;
import app.network4.PageState;
import app.rating.RatingState;
import app.social.CurrentUser;

import kotlin.jvm.functions.Function1;

public final class ResultAdapter implements Function1 {
    public final int kind;
    public final Object payload;

    public ResultAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 3 expect a PageState, CurrentUser, RatingState and UserAction.Subscribe
        // payload in turn; any other kind treats the payload as a Throwable, and a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                return VideoCoverStore.withErrorStatePublic((Throwable) this.payload, (VideoCoverState) value);
            }
            case 3: {
                return VideoCoverStore.SubscriptionsCollector.reduceSubscriptionAdd((UserAction.Subscribe) this.payload, (VideoCoverState) value);
            }
            case 2: {
                return VideoCoverStore.RatingCollector.reduceRating((RatingState) this.payload, (VideoCoverState) value);
            }
            case 1: {
                return VideoCoverStore.CurrentUserCollector.reduceCurrentUser((CurrentUser) this.payload, (VideoCoverState) value);
            }
            // Kind 0 leaves the switch and applies the loaded page below.
            case 0:
        }
        return VideoCoverStore.LoadNextPageAction.applyLoadedPage((PageState) this.payload, (VideoCoverState) value);
    }
}
