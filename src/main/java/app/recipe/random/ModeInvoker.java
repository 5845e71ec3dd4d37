/*
 * Adapts one of three random-recipe composables into a two-argument Kotlin function of a Composer
 * and an Integer of flags. Each call passes the four values captured at construction unchanged.
 * kind picks the target: 0 the card, 1 the card preview, any other value the default screen.
 */
package app.recipe.random;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.interaction.Interaction;
import app.randomrecipe.ui.RandomRecipeState;

public final class ModeInvoker implements Function2 {

    /**
     * Screen state, forwarded as is to whichever composable kind selects.
     */
    public final RandomRecipeState data;
    public final Function1 factory;
    public final Interaction callback;
    public final int index;

    public final int kind;

    /**
     * Parameter order differs from field order: the last two ints are index, then kind.
     */
    public ModeInvoker(RandomRecipeState data, Function1 factory, Interaction callback, int i, int kind) {
        this.kind = kind;
        this.data = data;
        this.factory = factory;
        this.callback = callback;
        this.index = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each branch casts o to Composer and unboxes o1. A null o1 throws NullPointerException,
        // and wrong types throw ClassCastException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return RandomRecipeScreenKt.RandomRecipeCardPublic(this.data, this.factory, this.callback, this.index, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return RandomRecipeScreenKt.RandomRecipeCardPreviewPublic(this.data, this.factory, this.callback, this.index, composer, intValue);
            }
            default: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return RandomRecipeScreenKt.RandomRecipeScreenDefault(this.data, this.factory, this.callback, this.index, composer, intValue);
            }
        }
    }
}
