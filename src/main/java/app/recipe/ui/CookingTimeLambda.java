/*
 * Composable-content wrapper that draws the cooking time row for tag 0 and the cooking time block
 * for any other tag. Each receives the captured modifier, cooking info and two flag integers,
 * followed by the Composer and change flags given to invoke.
 */
package app.recipe.ui;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import recipemodel.CookingInfo;
import androidx.compose.runtime.Composer;

public final class CookingTimeLambda implements Function2 {
    public final int tag;
    public final CookingInfo cookingInfo;
    public final Modifier modifier;
    /**
     * Captured integer passed to the renderer ahead of defaultFlags, distinct from the change
     * flags supplied at invoke time.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CookingTimeLambda(Modifier modifier, CookingInfo cookingInfo, int changedFlags, int defaultFlags, int tag) {
        this.tag = tag;
        this.modifier = modifier;
        this.cookingInfo = cookingInfo;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0: {
                Composer composer = (Composer) obj;
                // Each branch repeats the casts, and both branches need a Composer and a boxed
                // Integer.
                int changed = ((Integer) obj2).intValue();
                return RecipeSummaryKt.cookingTimeRow(this.modifier, this.cookingInfo, this.changedFlags, this.defaultFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return RecipeSummaryKt.cookingTimeBlock(this.modifier, this.cookingInfo, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
    }
}
