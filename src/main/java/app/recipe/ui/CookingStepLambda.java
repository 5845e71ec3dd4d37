/*
 * Composable-content wrapper that draws a recipe section for tag 0 and a cooking-mode block for
 * any other tag. Both receive the event callback, title, impression and shown callback in that
 * order, followed by the Composer and change flags.
 */
package app.recipe.ui;

import app.cooking.CookingModeBlockKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.edge.CookingImpression;
import androidx.compose.runtime.Composer;

public final class CookingStepLambda implements Function2 {
    public final int tag;
    public final CookingImpression impression;
    public final Function1 onShown;
    public final String title;
    public final Function1 onEvent;

    /**
     * Parameter order matches the order in which invoke passes the values on, not the order in
     * which the fields are declared.
     */
    public CookingStepLambda(Function1 onEvent, String title, CookingImpression impression, Function1 onShown, int tag) {
        this.tag = tag;
        this.onEvent = onEvent;
        this.title = title;
        this.impression = impression;
        this.onShown = onShown;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before either renderer runs.
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                return RecipeSectionsKt.recipeSection(this.onEvent, this.title, this.impression, this.onShown, composer, changed);
            default:
                return CookingModeBlockKt.cookingModeBlock(this.onEvent, this.title, this.impression, this.onShown, composer, changed);
        }
    }
}
