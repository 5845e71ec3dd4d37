/*
 * Defines the two actions that step the portion count down or up. Neither carries data, so each is
 * a single shared instance.
 */
package ru.fendatra.feature_recipe.mvi;

import app.ui4.MviAction;

import androidx.compose.runtime.internal.StabilityInferred;

public interface PortionsIngredientsAction extends MviAction {

    @StabilityInferred(parameters = 1)
    public static final class OnPortionsDecrease implements PortionsIngredientsAction {
        public static final OnPortionsDecrease INSTANCE = new OnPortionsDecrease();

        /**
         * The private constructor keeps INSTANCE the only object, so actions can be compared by
         * identity.
         */
        private OnPortionsDecrease() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OnPortionsIncrease implements PortionsIngredientsAction {
        public static final OnPortionsIncrease INSTANCE = new OnPortionsIncrease();

        private OnPortionsIncrease() {
        }
    }
}
