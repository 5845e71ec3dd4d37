/*
 * Two MviAction types: Data, which has no fields, and SelectedChanged, which carries an int
 * selectedIndex. Neither overrides equals, so instances compare by reference.
 */
package ru.x5.feature_recipe_order.replace_ingredient.mvi;

import app.ui4.MviAction;

public interface RecipeElveNixAction extends MviAction {
    public final class Data implements RecipeElveNixAction {
    }

    public final class SelectedChanged implements RecipeElveNixAction {
        private final int selectedIndex;

        public SelectedChanged(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public final int selectedIndex() {
            return this.selectedIndex;
        }
    }
}
