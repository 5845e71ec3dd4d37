/*
 * Binds two ints and a kind selector into a Function2 that Compose calls with a Composer and an
 * Integer of changed flags. Kinds 0 to 5 each choose one target, and any other kind falls to
 * stepHeaderWithFlags. Each target receives firstArg, secondArg, the composer and the unboxed
 * flags, in that order.
 */
package app.materials.ui;

import app.comment.ui2.RatingComposables;
import app.content.IntPairContentKt;
import app.cooking.CookingStepKt;
import app.onboarding.PageViewKt;
import app.recipe.ui.RecipeStepsKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class IntArgsDispatcher implements Function2 {
    public final int kind;
    public final int firstArg;
    public final int secondArg;

    /**
     * kind comes last here even though it is the first field.
     */
    public IntArgsDispatcher(int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer comp = (Composer) arg0;
        // A null arg1 throws NullPointerException when it is unboxed.
        int extra = (Integer) arg1;
        switch (kind) {
            case 0:   return MaterialCardKt.drawCounterIconWrapper(firstArg, secondArg, comp, extra);
            case 1:   return MaterialCardKt.MaterialIcon(firstArg, secondArg, comp, extra);
            case 2:   return RatingComposables.ratingStar(firstArg, secondArg, comp, extra);
            case 3:   return PageViewKt.textItemEntry(firstArg, secondArg, comp, extra);
            case 4:   return IntPairContentKt.intPairContent(firstArg, secondArg, comp, extra);
            case 5:   return RecipeStepsKt.showStepBadge(firstArg, secondArg, comp, extra);
            default:  return CookingStepKt.stepHeaderWithFlags(firstArg, secondArg, comp, extra);
        }
    }
}
