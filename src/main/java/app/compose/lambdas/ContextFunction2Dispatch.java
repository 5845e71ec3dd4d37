/*
 * Routes a callback taking a Composer and flags to one of twenty-four screen-specific single-event
 * handlers chosen by selector. Each instance stores a SingleEventChannel and an int at
 * construction. Every invocation passes them, in that order, followed by the Composer and the
 * unboxed int argument, to the chosen handler. Selectors 0 through 22 each map to one handler, and
 * every other value, negatives included, falls to the magazine handler. The handler's return value
 * is passed back unchanged.
 */
package app.compose.lambdas;

import app.article3.ArticleSingleEventHandlerKt;
import app.articles.ui.SingleEventsHandler;
import app.cards2.SubscriptionsSingleEventHandlerKt;
import app.clips.ClipsSingleEventHandlerKt;
import app.comments3.CommentsSingleEventHandlerKt;
import app.detail.ui.ProductSingleEventHandlerKt;
import app.dispatch5.TagFeedSingleEventsKt;
import feedback.complaints.MaterialMenuActionsSingleEventHandlerKt;
import app.folder.ui.CreateUpdateFolderSingleEventHandler;
import app.followers.ui.FollowersSingleEventHandlerKt;
import fridge.recipe.handler.FridgeRecipeSingleEventHandlerKt;
import app.fridge2.FridgeSingleEventHandlerKt;
import app.magazine.MagazineSingleEventHandlerKt;
import main.ui.MainSingleEventKt;
import news.ui.NewsSingleEventHandlerKt;
import app.recipe.form.UgcRecipeSingleEventKt;
import app.recipe.ui.RecipeSingleEventHandlerKt;
import app.recipes.ui.RecipesSingleEventsKt;
import app.search.ui2.SearchResultsSingleEventsKt;
import app.settings2.SingleEventChannel;
import app.ui.loading.SubscriptionsFeedHandler;
import app.ui.screens.ProfilePrivateSingleEventHandlerKt;
import app.videocover.VideoCoverSingleEventHandlerKt;
import welnevio.ui.WelneVioSingleEventKt;

public final class ContextFunction2Dispatch implements kotlin.jvm.functions.Function2 {
    public final int selector;
    /**
     * Final, and handed untouched as the first argument to whichever handler the selector picks.
     */
    public final SingleEventChannel scope;
    /**
     * Forwarded as each handler's second argument, right after scope.
     */
    public final int value;

    /**
     * Parameters come as scope, value, selector while the fields are assigned selector first; the
     * assignment order has no effect because no field depends on another.
     */
    public ContextFunction2Dispatch(SingleEventChannel scope, int value, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.value = value;
    }

    @Override
    public final Object invoke(Object s, Object p1) {
        // Both casts run before the switch, so a non-Composer first argument fails whatever the
        // selector, and a null p1 throws NullPointerException on unboxing.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) s;
        int i = (Integer) p1;
        // Example: selector 11 with scope s and value 4, invoked with (c, 0), calls
        // MainSingleEventKt.mainSingleEventHandler(s, 4, c, 0).
        switch (this.selector) {
            case 0:
                return FavoriteSingleEventHandlerKt.favoriteSingleEventHandler(this.scope, this.value, c, i);
            case 1:
                return ClipsSingleEventHandlerKt.ClipsSingleEventHandler(this.scope, this.value, c, i);
            case 2:
                return WelneVioSingleEventKt.singleEventHandler(this.scope, this.value, c, i);
            case 3:
                return ProductSingleEventHandlerKt.ProductSingleEventHandler(this.scope, this.value, c, i);
            case 4:
                return MaterialMenuActionsSingleEventHandlerKt.singleEventHandlerEntry(this.scope, this.value, c, i);
            case 5:
                return CommentsSingleEventHandlerKt.CommentsSingleEventHandler(this.scope, this.value, c, i);
            case 6:
                return FridgeSingleEventHandlerKt.fridgeSingleEventHandler(this.scope, this.value, c, i);
            case 7:
                return FollowersSingleEventHandlerKt.FollowersSingleEventHandler(this.scope, this.value, c, i);
            case 8:
                return VideoCoverSingleEventHandlerKt.videoCoverSingleEventsHandler(this.scope, this.value, c, i);
            case 9:
                return FridgeRecipeSingleEventHandlerKt.FridgeRecipeSingleEventHandlerWithFlags(this.scope, this.value, c, i);
            case 10:
                return TagFeedSingleEventsKt.renderHandler(this.scope, this.value, c, i);
            case 11:
                return MainSingleEventKt.mainSingleEventHandler(this.scope, this.value, c, i);
            case 12:
                return ProfilePrivateSingleEventHandlerKt.ProfilePrivateSingleEventHandler(this.scope, this.value, c, i);
            case 13:
                return UgcRecipeSingleEventKt.handleSingleEventDefault(this.scope, this.value, c, i);
            case 14:
                return NewsSingleEventHandlerKt.showSingleEventHandler(this.scope, this.value, c, i);
            case 15:
                return SubscriptionsSingleEventHandlerKt.subscriptionsSingleEventHandler(this.scope, this.value, c, i);
            case 16:
                return RecipesSingleEventsKt.observeSingleEvents(this.scope, this.value, c, i);
            case 17:
                return ArticleSingleEventHandlerKt.ArticleSingleEventHandler(this.scope, this.value, c, i);
            case 18:
                return SubscriptionsFeedHandler.observeEvents(this.scope, this.value, c, i);
            case 19:
                return SearchResultsSingleEventsKt.renderSingleEventsHandlerDefault(this.scope, this.value, c, i);
            case 20:
                return CreateUpdateFolderSingleEventHandler.createUpdateFolderSingleEventHandler(this.scope, this.value, c, i);
            case 21:
                return SingleEventsHandler.SingleEventsHandlerWithDefaults(this.scope, this.value, c, i);
            case 22:
                return RecipeSingleEventHandlerKt.recipeSingleEventHandler(this.scope, this.value, c, i);
            // Reached for 23 and for every value outside 0 to 22, negatives included.
            default:
                return MagazineSingleEventHandlerKt.singleEventHandler(this.scope, this.value, c, i);
        }
    }
}
