/*
 * Defines two actions: Data, which has no fields, and SelectedChanged, which carries one integer
 * selection.
 */
package ru.fendatra.feature_recipe_order.replace_ingredient.mvi;

import app.ui4.MviAction;

import androidx.compose.runtime.internal.StabilityInferred;

public interface RecipeElveNixAction extends MviAction {

    @StabilityInferred(parameters = 1)
    public static final class Data implements RecipeElveNixAction {
    }

    @StabilityInferred(parameters = 1)
    public static final class SelectedChanged implements RecipeElveNixAction {
        /**
         * Stored exactly as passed, because the constructor does no range check, so negative
         * values get through too.
         */
        public final int selected;

        public SelectedChanged(int selected) {
            this.selected = selected;
        }
    }
}
