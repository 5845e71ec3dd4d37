/*
 * Compose content lambda that takes a Composer and an int flags value and renders with the
 * captured state, action callback and changed value. Selector 0 picks
 * MaterialsScreen.renderMaterials, and any other value picks FridgeEvent.renderContent.
 */
package app.ui.loading;

import app.dispatch7.SubscriptionsFeedState;

import androidx.compose.runtime.Composer;

public final class LoadingScreenInvoker implements kotlin.jvm.functions.Function2 {
    public final int selector;

    public final kotlin.jvm.functions.Function1 onAction;

    public final SubscriptionsFeedState state;

    /**
     * Forwarded unchanged as the render call's changed argument, separate from the flags passed in
     * to invoke.
     */
    public final int changed;

    public LoadingScreenInvoker(SubscriptionsFeedState state, kotlin.jvm.functions.Function1 onAction, int changed, int selector) {
        this.selector = selector;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Integer, or unboxing throws.
        int flags = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return MaterialsScreen.renderMaterials(this.state, this.onAction, this.changed, composer, flags);
            default:
                return FridgeEvent.renderContent(this.state, this.onAction, this.changed, composer, flags);
        }
    }
}
