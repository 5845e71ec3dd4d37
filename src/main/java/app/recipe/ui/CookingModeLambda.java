package app.recipe.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import recipemodel.CookingInfo;
import androidx.compose.runtime.Composer;

/**
 * Restartable body for the cooking-mode composables. Tag 0 draws the button and any other tag
 * draws the card.
 */
public final class CookingModeLambda implements Function2 {
    public final int tag;
    public final Function0 onClick;
    public final CookingInfo cookingInfo;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The flags are captured from the first call and passed back unchanged. Only the composer and
     * changed come from invoke.
     */
    public CookingModeLambda(Modifier modifier, CookingInfo cookingInfo, Function0 onClick, int changedFlags, int defaultFlags, int tag) {
        this.tag = tag;
        this.modifier = modifier;
        this.cookingInfo = cookingInfo;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0: {
                Composer composer = (Composer) obj;
                // obj2 must be a non-null Integer. Otherwise the cast or the unboxing throws.
                int changed = ((Integer) obj2).intValue();
                return RecipeSummaryKt.cookingModeButton(this.modifier, this.cookingInfo, this.onClick, this.changedFlags, this.defaultFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return RecipeSummaryKt.cookingModeCard(this.modifier, this.cookingInfo, this.onClick, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
    }
}
