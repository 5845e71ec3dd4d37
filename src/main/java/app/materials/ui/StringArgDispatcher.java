/*
 * Binds a String and a Function1 resolver into a no-argument action that, when invoked, calls one
 * of thirteen handlers chosen by kind. Each handler receives text first and resolver second.
 */
package app.materials.ui;

import app.cooking.CookingModeBlockKt;
import app.cooking.PrepareStepActionsKt;
import app.magazine.ArticleLinks;
import app.recipe.ui.RecipeInfoContentKt;
import app.recipe.ui.RecipeSectionsKt;
import app.search.ui2.SearchResultsViewKt;
import app.ui.card.FavoriteAndShareButtons;
import app.ui.compose2.ComposeDialogs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringArgDispatcher implements Function0 {
    public final int kind;
    public final Function1 resolver;
    public final String text;

    /**
     * Unlike the other dispatchers in this package, kind is the first constructor parameter here,
     * and text comes before resolver.
     */
    public StringArgDispatcher(int kind, String text, Function1 resolver) {
        this.kind = kind;
        this.resolver = resolver;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kinds 0 to 11 each pick a handler; 12 and every other value go to emitStringAction
            // in the default branch.
            case 0:  return MaterialsSectionKt.invokeCallback(text, resolver);
            case 1:  return FavoriteAndShareButtons.invokeAction(text, resolver);
            case 2:  return ComposeDialogs.callbackAction(text, resolver);
            case 3:  return SearchResultsViewKt.invokeStringAction(text, resolver);
            case 4:  return RecipeSectionsKt.invokeStringCallback(text, resolver);
            case 5:  return RecipeSectionsKt.invokeStringAction(text, resolver);
            case 6:  return RecipeInfoContentKt.dispatchLabelAction(text, resolver);
            case 7:  return RecipeInfoContentKt.dispatchTextAction(text, resolver);
            case 8:  return ArticleLinks.invokeLinkCallback(text, resolver);
            case 9:  return CookingModeBlockKt.emitNamedEvent(text, resolver);
            case 10: return CookingModeBlockKt.emitPlainText(text, resolver);
            case 11: return PrepareStepActionsKt.emitTextAction(text, resolver);
            default: return PrepareStepActionsKt.emitStringAction(text, resolver);
        }
    }
}
