/*
 * Dispatches to six RecipeStore reducers through one Function1. The kind chosen at construction
 * fixes both the reducer and the type that the captured value is cast to. In every branch the
 * invoke argument is cast to RecipeState, and the reducer's return value is passed back unchanged.
 */
package ru.x5.feature_recipe.mvi;

import java.util.List;

import kotlin.jvm.functions.Function1;

import rating.RatingResult;
import app.readmore.ReadMoreState;
import app.author.UserAction;
import app.recipe.details.RecipeState;

public final class RecipeFunction implements Function1 {
    /**
     * Expected type by kind: 0 List, 1 ReadMoreState, 2 UserAction.Subscribe, 3 RecipeState, 4
     * RecipeStore, and any other value RatingResult. A mismatch surfaces only when invoke runs.
     */
    public final Object captured;
    public final int kind;

    @Override
    public final Object invoke(final Object obj) {
        switch (kind) {
            case 0:
                final List items = (List) captured;
                final RecipeState recipeState = (RecipeState) obj;
                return RecipeStore.RecipeItemsCollector.Reducer.reduceItems(items, recipeState);
            case 1:
                final ReadMoreState readMoreState = (ReadMoreState) captured;
                final RecipeState recipeState2 = (RecipeState) obj;
                return RecipeStore.LoadReadMoreAction.withReadMore(readMoreState, recipeState2);
            case 2:
                final UserAction.Subscribe subscribe = (UserAction.Subscribe) captured;
                final RecipeState recipeState3 = (RecipeState) obj;
                return RecipeStore.AuthEventCollector.Reducer.reduceSuccess(subscribe, recipeState3);
            // Kind 3 passes two states, the captured one and the current one, to keepState.
            case 3:
                final RecipeState capturedState = (RecipeState) captured;
                return RecipeStore.RemoveCommentAction.keepState(capturedState, (RecipeState) obj);
            // Kind 4 captures the store itself, whereas incrementPortionsState in
            // RecipeIngredientFunction takes only the state.
            case 4:
                final RecipeStore recipeStore = (RecipeStore) captured;
                final RecipeState recipeState4 = (RecipeState) obj;
                return RecipeStore.CartItemsCollector.Reducer.decrementPortionsState(recipeStore, recipeState4);
            default:
                final RatingResult ratingResult = (RatingResult) captured;
                final RecipeState recipeState5 = (RecipeState) obj;
                return RecipeStore.RatingResultCollector.Reducer.applyRatingResult(ratingResult, recipeState5);
        }
    }

    public RecipeFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
