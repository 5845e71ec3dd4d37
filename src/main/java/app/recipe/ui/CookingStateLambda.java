/*
 * Zero-argument callback that selects or toggles a step, in the recipe steps list for tags 0 and 1
 * or in the cooking step list for tag 2 and any other tag. The chosen helper receives the captured
 * event sink and list item.
 */
package app.recipe.ui;

import app.cooking.CookingStepKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.edge.CookingListItem;

public final class CookingStateLambda implements Function0 {
    public final int tag;
    public final CookingListItem item;
    public final Function1 onEvent;

    public CookingStateLambda(Function1 onEvent, CookingListItem item, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.item = item;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return RecipeStepsKt.selectStep(this.onEvent, this.item);
            case 1:
                return RecipeStepsKt.toggleStep(this.onEvent, this.item);
            case 2:
                return CookingStepKt.selectStep(this.onEvent, this.item);
            // Tag 3 and any tag not listed, including negative ones, toggle a cooking step.
            default:
                return CookingStepKt.toggleStep(this.onEvent, this.item);
        }
    }
}
