package app.recipe.ui;

import app.cooking.CookingStepKt;
import functions.ClickCallback;
import functions.UnaryFunction;
import app.edge.CookingListItem;

/**
 * Tags 0 and 1 select or toggle through RecipeStepsKt, and 2 and 3 through CookingStepKt. Any tag
 * above 3 also toggles through CookingStepKt.
 */
public final class CookingStateLambda implements ClickCallback {
    public final int tag;
    public final CookingListItem item;
    public final UnaryFunction onEvent;

    public CookingStateLambda(UnaryFunction onEvent, CookingListItem item, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.item = item;
    }

    @Override // functions.ClickCallback
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return RecipeStepsKt.selectStep(this.onEvent, this.item);
            case 1:
                return RecipeStepsKt.toggleStep(this.onEvent, this.item);
            case 2:
                return CookingStepKt.selectStep(this.onEvent, this.item);
            default:
                return CookingStepKt.toggleStep(this.onEvent, this.item);
        }
    }
}
