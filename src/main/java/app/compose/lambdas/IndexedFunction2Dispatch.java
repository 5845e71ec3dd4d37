/*
 * Routes a composable callback taking a Composer and int flags to one of thirty content functions
 * chosen by selector. Each call passes the stored int value first, then the Composer and the
 * flags. Instances hold only two final ints, so one instance always calls the same function with
 * the same value. Selectors 0 to 28 each map to one function, and any other value reaches
 * FavoriteDialog.drawDividerHost.
 */
package app.compose.lambdas;

import app.allergen.AllergenViewKt;
import hz.AnalyticsLogViewKt;
import app.article.ui.ClipsViewKt;
import app.cart.recipeusage.CartRecipeComposables;
import app.comments3.CommentsScreenKt2;
import app.content.UnderConstructionScreenKt;
import app.weldato.ui.TimerScreenKt;
import app.dispatch3.ImpressionFlowKt;
import app.food.ui.ProductCardKt;
import app.food4.FoodRowContent;
import app.ingredients.ui.IngredientsViewKt;
import app.language.LanguageScreenKt;
import app.profile.ui.PersonalDataBottomSheetKt;
import app.profile2.ComposableScreensKt;
import app.rating.ui.RatingCardKt;
import app.rating.ui.RatingRowKt;
import app.rating.ui.RatingSectionKt;
import app.recipe3.RecipeScreenKt;
import app.ui.bottomsheet.FavoriteDialog;
import app.ui.menu.RenderUtils;
import app.ui.product.ProductViewKt;
import app.ui.screens.FeedScreenKt;
import app.videocover.VideoCoverEmptyViewKt;
import devtools.DevToolsViewKt;

public final class IndexedFunction2Dispatch implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the target in invoke; set once in the constructor and never changed.
     */
    public final int selector;
    /**
     * Forwarded unchanged as the first argument of every target; this class puts no range on it.
     */
    public final int value;

    /**
     * Parameters come as (value, selector), the reverse of the field declaration order.
     */
    public IndexedFunction2Dispatch(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object s, Object p1) {
        // Both casts run before the switch. A first argument that is not a androidx.compose.runtime.Composer throws
        // ClassCastException, and a null second argument throws NullPointerException on unboxing,
        // whatever the selector.
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) s;
        int i = (Integer) p1;
        // Example: selector 21 and value 5, invoked with (c, 0), calls TimerScreenKt.timerLabel(5,
        // c, 0); selector 30 with the same arguments calls drawDividerHost(5, c, 0).
        switch (this.selector) {
            case 0:
                return FilterCategory.categoryContent(this.value, c, i);
            case 1:
                return LanguageScreenKt.dividerContent(this.value, c, i);
            case 2:
                return LanguageScreenKt.headerContent(this.value, c, i);
            case 3:
                return ImpressionFlowKt.footerText(this.value, c, i);
            case 4:
                return ClipsViewKt.clipsContent(this.value, c, i);
            case 5:
                return ProductViewKt.blankContentEntry(this.value, c, i);
            case 6:
                return CommentsScreenKt2.renderCommentsTitleDefault(this.value, c, i);
            case 7:
                // Cases 7 and 8 both go to ComposableScreensKt, and cases 23 to 25 to
                // FeedScreenKt; each selector still names one distinct function.
                return ComposableScreensKt.dividerEntry(this.value, c, i);
            case 8:
                return ComposableScreensKt.drawPlaceholderEntry(this.value, c, i);
            case 9:
                return ProductCardKt.productCardContent(this.value, c, i);
            case 10:
                return RenderUtils.showBodyBridge(this.value, c, i);
            case 11:
                return RenderUtils.renderImageBridge(this.value, c, i);
            case 12:
                return AnalyticsLogViewKt.showLogView(this.value, c, i);
            case 13:
                return IngredientsViewKt.ingredientsContent(this.value, c, i);
            case 14:
                return VideoCoverEmptyViewKt.VideoCoverLoader(this.value, c, i);
            case 15:
                return UnderConstructionScreenKt.showConstructionNotice(this.value, c, i);
            case 16:
                // Selectors 16, 17 and 18 reach the rating section, card and row functions in that
                // order.
                return RatingSectionKt.ratingSection(this.value, c, i);
            case 17:
                return RatingCardKt.ratingCard(this.value, c, i);
            case 18:
                return RatingRowKt.ratingRow(this.value, c, i);
            case 19:
                return PersonalDataBottomSheetKt.personalDataBottomSheetEntry(this.value, c, i);
            case 20:
                return CartRecipeComposables.drawRecipeNumber(this.value, c, i);
            case 21:
                return TimerScreenKt.timerLabel(this.value, c, i);
            case 22:
                return DevToolsViewKt.renderFooter(this.value, c, i);
            case 23:
                return FeedScreenKt.DividerLinePreviewWrapper(this.value, c, i);
            case 24:
                return FeedScreenKt.HeaderRowPreviewWrapper(this.value, c, i);
            case 25:
                return FeedScreenKt.ProgressBarPreview(this.value, c, i);
            case 26:
                return RecipeScreenKt.recipeScreen(this.value, c, i);
            case 27:
                return FoodRowContent.rowItemPreview(this.value, c, i);
            case 28:
                return AllergenViewKt.allergenView(this.value, c, i);
            // Reached for 29 and for every value outside 0 to 28, negatives included; as in every
            // case, the target's result is passed back unchanged.
            default:
                return FavoriteDialog.drawDividerHost(this.value, c, i);
        }
    }
}
