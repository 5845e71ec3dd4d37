/*
 * Builds an error reducer for one of several screens. The Throwable held at construction and the
 * state passed to invoke go to one store function, and that function's result is returned
 * unchanged. The int decides which store and which state type are used, and a state of another
 * type fails the cast with ClassCastException.
 */
package app.changecover;

import app.article2.ArticleState;
import app.profile.avatar.ChangeAvatarScreenState;
import app.profile.avatar.ChangeAvatarStore;
import clips.ingredients.ClipIngredientViewState;
import clips.ingredients.ClipIngredientsStore;
import kotlin.jvm.functions.Function1;
import app.listpicker.ListPickerState;
import material.NewsState;
import app.recipe.details.RecipeState;
import ru.x5.feature_article.mvi.ArticleStore;
import ru.x5.feature_news.mvi.NewsStore;
import ru.x5.feature_recipe.mvi.RecipeStore;
import search.tags.TagsViewModel;

// One class for several lambdas that put an error into a screen state; kind picks the screen.
public final class ThrowableFunction implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument in every branch; this class never checks it for null.
     */
    public final Throwable cause;

    public ThrowableFunction(Throwable throwable, int n2) {
        this.kind = n2;
        this.cause = throwable;
    }

    @Override
    public final Object invoke(Object object) {
        // kind 0 falls through to CoverEditStore.withError, 1 goes to NewsStore, 2 to
        // ArticleStore, 3 to RecipeStore, 4 to TagsViewModel and 5 to ChangeAvatarStore. Any other
        // value, 6 or a negative alike, reaches ClipIngredientsStore.
        switch (this.kind) {
            default: {
                return ClipIngredientsStore.toErrorState(this.cause,(ClipIngredientViewState)object);
            }
            case 5: {
                return ChangeAvatarStore.applyError(this.cause,(ChangeAvatarScreenState)object);
            }
            case 4: {
                Throwable throwable = this.cause;
                ListPickerState listPickerState = (ListPickerState)object;
                return TagsViewModel.toErrorState(throwable,listPickerState);
            }
            case 3: {
                Throwable throwable = this.cause;
                RecipeState recipeState = (RecipeState)object;
                return RecipeStore.reduceError(throwable,recipeState);
            }
            case 2: {
                ArticleState articleState = (ArticleState)object;
                return ArticleStore.postError(this.cause,articleState);
            }
            case 1: {
                Throwable throwable = this.cause;
                NewsState newsState = (NewsState)object;
                return NewsStore.applyError(throwable,newsState);
            }
            case 0: 
        }
        Throwable throwable = this.cause;
        ChangeCoverScreenState changeCoverScreenState = (ChangeCoverScreenState)object;
        return CoverEditStore.withError(throwable, changeCoverScreenState);
    }
}
