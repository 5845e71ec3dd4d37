/*
 * Wraps one of two RecipeFormList calls as a no-argument Function0. Type 0 calls
 * CookingStepUiKt.resetSteps and any other type calls RecipeFormList.isPromoCodeFilled, each on
 * the stored target, and the result is returned unchanged.
 */
package app.ingredients.ui;

import app.recipe.form.RecipeFormList;

public final class BoundSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final RecipeFormList target;

    public BoundSupplier(RecipeFormList recipeFormList, int i) {
        this.type = i;
        this.target = recipeFormList;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return CookingStepUiKt.resetSteps(target);
            default:
                return RecipeFormList.isPromoCodeFilled(target);
        }
    }
}
