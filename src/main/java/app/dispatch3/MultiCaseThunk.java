/*
 * Holds one action callback and one RecipeState and, on each invoke, passes both to one of seven
 * handlers picked by caseId, returning that handler's result. The two constructors differ only in
 * parameter order and fill the same fields.
 */
package app.dispatch3;

import app.recipe.details.RecipeState;
import app.recipe.ui.BannerActionsKt;
import app.recipe.ui.BannerLocation;

/**
 * No-argument callback shared by several call sites; caseId selects the handler that is
 * called with the captured action callback and recipe state.
 */
public final class MultiCaseThunk implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 5 pick their own handler; 6 and any other value call hideBanner.
     */
    public final int caseId;
    public final kotlin.jvm.functions.Function1 arg0;
    public final RecipeState arg1;

    public MultiCaseThunk(final kotlin.jvm.functions.Function1 a0, final RecipeState a1, final int id) {
        caseId = id; arg0 = a0; arg1 = a1;
    }

    public MultiCaseThunk(final RecipeState a1, final kotlin.jvm.functions.Function1 a0, final int id) {
        caseId = id; arg1 = a1; arg0 = a0;
    }

    @Override
    public final Object invoke() {
        return switch(caseId) {
            // Every handler receives the callback first and the state second, whichever
            // constructor built the instance.
            case 0 -> RecipeScreenKt.onSourceClick(arg0, arg1);
            case 1 -> RecipeScreenKt.onShareClick(arg0, arg1);
            case 2 -> RecipeScreenKt.invokeWithRecipe(arg0, arg1);
            case 3 -> MaterialRecipeScreenKt.dispatchRecipeAction(arg0, arg1);
            case 4 -> BannerLocation.showBanner(arg0, arg1);
            case 5 -> BannerActionsKt.showBannerDefault(arg0, arg1);
            default -> BannerActionsKt.hideBanner(arg0, arg1);
        };
    }
}
