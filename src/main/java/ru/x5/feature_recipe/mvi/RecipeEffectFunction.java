/*
 * A Function1 over RecipeState that pairs a captured Rating with the current state and forwards
 * both to one of three RecipeStore reducers chosen by kind.
 */
package ru.x5.feature_recipe.mvi;

import kotlin.jvm.functions.Function1;

import rating.Rating;
import app.recipe.details.RecipeState;

public final class RecipeEffectFunction implements Function1 {
    public final int kind;
    public final Rating rating;

    @Override
    public final Object invoke(final Object obj) {
        // Kind 0 calls withRating, kind 1 calls withRate, and every other value calls
        // applyRatingState. Each branch casts the argument to RecipeState, so another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                final RecipeState recipeState = (RecipeState) obj;
                return RecipeStore.LoadRatingAction.withRating(rating, recipeState);
            case 1:
                final RecipeState recipeState2 = (RecipeState) obj;
                return RecipeStore.RemoveRateAction.withRate(rating, recipeState2);
            default:
                final RecipeState recipeState3 = (RecipeState) obj;
                return RecipeStore.SetupUserRateContinuation.applyRatingState(rating, recipeState3);
        }
    }

    public RecipeEffectFunction(Rating rating, int kind) {
        this.kind = kind;
        this.rating = rating;
    }
}
