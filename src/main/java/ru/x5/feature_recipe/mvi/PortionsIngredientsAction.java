/*
 * Two MviAction singletons. Each has a private constructor, so its INSTANCE is its only value and
 * a reference comparison identifies which action was sent.
 */
package ru.x5.feature_recipe.mvi;

import app.ui4.MviAction;

public interface PortionsIngredientsAction extends MviAction {
    public final class OnPortionsDecrease implements PortionsIngredientsAction {
        public static final OnPortionsDecrease INSTANCE = new OnPortionsDecrease();

        private OnPortionsDecrease() {
        }
    }

    public final class OnPortionsIncrease implements PortionsIngredientsAction {
        public static final OnPortionsIncrease INSTANCE = new OnPortionsIncrease();

        private OnPortionsIncrease() {
        }
    }
}
