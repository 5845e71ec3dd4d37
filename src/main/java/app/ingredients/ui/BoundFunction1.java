/*
 * Adapts one of two portion-editing handlers to Kotlin's Function1. The index fixed at
 * construction picks the handler, and both handlers receive the same menuState and portionData.
 */
package app.ingredients.ui;

import app.recipe.form.PortionList;
import androidx.compose.runtime.MutableState;

public final class BoundFunction1 implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final MutableState menuState;
    public final PortionList portionData;

    public BoundFunction1(MutableState menuState, PortionList portionData, int index) {
        this.index = index;
        this.menuState = menuState;
        this.portionData = portionData;
    }

    @Override
    public final Object invoke(Object input) {
        // Index 0 expects a c2.c0_2 argument and any other index expects a String, so a mismatched
        // argument throws ClassCastException.
        switch (index) {
            case 0:
                return PortionsViewKt.PortionsBlurHandler(menuState, portionData, (c2.c0_2) input);
            default:
                return PortionsViewKt.PortionsTextChangeHandler(menuState, portionData, (String) input);
        }
    }
}
