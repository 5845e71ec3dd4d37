package app.recipe.ui;

import app.cooking.CookingStepKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.edge.CookingListItem;
import androidx.compose.runtime.Composer;

/**
 * Tag 0 renders the recipe step item and any other tag the cooking step item, with the same
 * captures.
 */
public final class CookingLambdaPair implements Function2 {
    public final int tag;
    public final Function1 onEvent;
    public final CookingListItem item;
    public final Function1 onItemClick;

    public CookingLambdaPair(Function1 onEvent, CookingListItem item, Function1 onItemClick, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.item = item;
        this.onItemClick = onItemClick;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        // Both casts run before the switch, so a wrong argument type fails for every tag.
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                return RecipeStepsKt.recipeStepItem(this.onEvent, this.item, this.onItemClick, composer, changed);
            default:
                return CookingStepKt.cookingStepItem(this.onEvent, this.item, this.onItemClick, composer, changed);
        }
    }
}
