/*
 * Zero-argument callback that asks CookingScreens2, by tag, to scroll to a given step, the next
 * step or the previous step. Each branch passes the captured scroll state, event sink and step
 * index.
 */
package app.recipe.ui;

import foundation.ScrollStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CookingActionSource implements Function0 {
    public final int tag;
    public final ScrollStateHolder scrollState;
    public final Function1 onEvent;
    /**
     * The step position, handed unchanged to whichever scroll helper the tag picks.
     */
    public final int index;

    public CookingActionSource(ScrollStateHolder scrollState, Function1 onEvent, int index, int tag) {
        this.tag = tag;
        this.scrollState = scrollState;
        this.onEvent = onEvent;
        this.index = index;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return CookingScreens2.scrollToStep(this.scrollState, this.onEvent, this.index);
            case 1:
                return CookingScreens2.scrollToNextStep(this.scrollState, this.onEvent, this.index);
            // Any tag other than 0 or 1 scrolls to the previous step.
            default:
                return CookingScreens2.scrollToPreviousStep(this.scrollState, this.onEvent, this.index);
        }
    }
}
