/*
 * Wraps one Function0 as a View click listener. The selector fixed at construction decides whether
 * a click goes through ViewProperty.dispatchClick, invokes the callback directly, or goes through
 * AdUiKt.invokeAction.
 */
package ad.banner;

import android.view.View;

import kotlin.jvm.functions.Function0;

import one.video.controls20.SimpleControlsView;

import ru.x5.media.presentation.utils.AdUiKt;

// OnClickListener that forwards to one of several handlers, chosen by selector.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Cases 1 and 2 behave identically; any value other than 0, 1 or 2 takes the AdUiKt path.
     */
    public final int selector;
    public final Function0 callback;

    public ClickDispatcher(Function0 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ViewProperty.dispatchClick(callback, view);
                return;
            case 1:
                {
                    // reading the field initializes SimpleControlsView
                    int controlsValue = SimpleControlsView.f0;
                    // Only the direct path checks for null, so a null callback is skipped here,
                    // while case 0 and the default pass it on as it is.
                    if (callback != null) callback.invoke();
                    return;
                }
            case 2:
                {
                    // reading the field initializes SimpleControlsView
                    int controlsValue = SimpleControlsView.f0;
                    if (callback != null) callback.invoke();
                    return;
                }
            default:
                AdUiKt.invokeAction(callback, view);
        }
    }
}
