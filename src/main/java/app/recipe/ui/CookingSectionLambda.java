/*
 * Composable-content wrapper that draws a recipe steps section for tag 0 or a cooking steps
 * section for tag 1. The constructor used sets the tag, which is not passed in. Both targets
 * receive the same nine captures in the same order, followed by the Composer and change flags
 * given to invoke.
 */
package app.recipe.ui;

import app.cooking.CookingStepKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import app.recipe.details.RecipeInfo;
import app.edge.CookingListItem;
import androidx.compose.runtime.Composer;

public final class CookingSectionLambda implements Function2 {
    public final int tag;
    public final Modifier modifier;
    public final CookingListItem item;
    public final Function1 onEvent;
    public final Function1 onStepChange;
    public final Function2 content;
    public final Function1 onDismiss;
    public final RecipeInfo recipeInfo;
    /**
     * Integer captured at construction and passed through unchanged, separate from the change
     * flags that invoke reads from its second argument.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets tag 1 (cooking steps); in this parameter list, recipeInfo comes after the four
     * callbacks.
     */
    public CookingSectionLambda(Modifier modifier, CookingListItem item, Function1 onEvent, Function1 onStepChange, Function2 content, Function1 onDismiss, RecipeInfo recipeInfo, int changedFlags, int defaultFlags) {
        this.tag = 1;
        this.modifier = modifier;
        this.item = item;
        this.onEvent = onEvent;
        this.onStepChange = onStepChange;
        this.content = content;
        this.onDismiss = onDismiss;
        this.recipeInfo = recipeInfo;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets tag 0 (recipe steps); here recipeInfo is the third parameter. The two constructors
     * differ only in where the RecipeInfo sits, so moving that argument selects the other
     * renderer.
     */
    public CookingSectionLambda(Modifier modifier, CookingListItem item, RecipeInfo recipeInfo, Function1 onEvent, Function1 onStepChange, Function2 content, Function1 onDismiss, int changedFlags, int defaultFlags) {
        this.tag = 0;
        this.modifier = modifier;
        this.item = item;
        this.recipeInfo = recipeInfo;
        this.onEvent = onEvent;
        this.onStepChange = onStepChange;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (tag) {
            case 0:
                return RecipeStepsKt.recipeStepsSection(this.modifier, this.item, this.onEvent, this.onStepChange, this.content, this.onDismiss, this.recipeInfo, this.changedFlags, this.defaultFlags, composer, changed);
            // Only tag 1 reaches this branch, because the constructors set no tag other than 0 or
            // 1.
            default:
                return CookingStepKt.cookingStepsSection(this.modifier, this.item, this.onEvent, this.onStepChange, this.content, this.onDismiss, this.recipeInfo, this.changedFlags, this.defaultFlags, composer, changed);
        }
    }
}
