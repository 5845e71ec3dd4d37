/*
 * Routes a single Kotlin Function3 to one of thirty composable entry points, chosen by the kind
 * fixed at construction. These cover menu, food, feed, search, profile, cart and sheet code. Most
 * kinds cast their three arguments to a scope or destination object, a Composer and boxed changed
 * flags. They then forward these unchanged to a static function and return its result. Three kinds
 * take other argument shapes, and any kind outside 0 to 28 lands on the default branch.
 */
package app.ui.menu;

import app.ui.layout.i_2;
import app.ui.layout.t_2;

import app.article.ContentType;
import profile.personaldata.ui.PersonalDataBottomSheet;
import profile.personaldata.ui.PersonalDataScreen;
import app.comment.ui.MyCommentsComposables;
import app.content.UnderConstructionNavigation;
import app.content.UpdateScreens;
import app.feed.ui.ArticleListKt;
import app.feed.ui.ItemContents;
import app.feed.ui.StateCards;
import app.food.FoodTopBarContent;
import app.food2.FoodScreenKt;
import app.food3.FoodTopAppBarComposables;
import search.ui.ProductSearchComposables;
import app.sheets.SheetComposables;
import cartscreen.StoreCartScreenComposables;
import app.ugc.UgcBottomSheet;
import app.ui.card.ClickableCardViews;
import app.webview.WebViewScreen;

import preferences.storage.j_2;

import fridge.products.FridgeProductsNavigationKt;

import app.ui.core.d0_2;
import app.ui.core.k2_2;
import app.ui.core.w_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import velmeza.ui.OrderItemComposables;

import search.filters.ui.SearchAllFiltersScreen;

import tagfeed.TagFeedComposables;

import java.util.List;

public final class ComposableDispatcher implements Function3 {
    public final int kind;

    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Nothing checks the arguments against the kind, so a caller that passes the wrong types
        // for its kind gets a ClassCastException at the cast.
        switch (this.kind) {
            default: {
                // Any kind not listed, for example 29 or -1, renders
                // ClickableCardViews.showSecondIcon with a w_2 first argument.
                return ClickableCardViews.showSecondIcon((w_2) first, (Composer) second, (Integer) third);
            }
            case 28: {
                // Kinds 28 and 27 take a ContentType and two Integers instead of a scope and a
                // Composer, so callers must pass that shape.
                return ArticleListKt.noopItemEntry((ContentType) first, (Integer) second, (Integer) third);
            }
            case 27: {
                return StateCards.placeholder((ContentType) first, (Integer) second, (Integer) third);
            }
            case 26: {
                // Kinds 26, 14 and 13 expect a LazyItemScope first, so they can only be invoked
                // from inside a lazy list item.
                return ItemContents.item((androidx.compose.foundation.lazy.LazyItemScope) first, (Composer) second, (Integer) third);
            }
            case 25: {
                // Kinds 25, 24, 17, 16, 15, 12, 8, 7 and 6 share a j_2 first argument and forward
                // it unchanged.
                return SearchAllFiltersScreen.SearchAllFiltersScreenContent((j_2) first, (Composer) second, (Integer) third);
            }
            case 24: {
                return FridgeProductsNavigationKt.ProductsNavigationScreen((j_2) first, (Composer) second, (Integer) third);
            }
            case 23: {
                // Kinds 23, 22, 19 and 11 take a d0_2 first argument and reach SheetComposables,
                // UgcBottomSheet and PersonalDataBottomSheet.
                return SheetComposables.sheetFooter((d0_2) first, (Composer) second, (Integer) third);
            }
            case 22: {
                return SheetComposables.sheetBody((d0_2) first, (Composer) second, (Integer) third);
            }
            case 21: {
                // Kinds 21, 20, 10, 9, 5, 4 and 3 take a k2_2 first argument.
                return MyCommentsComposables.swipeToDismissCard((k2_2) first, (Composer) second, (Integer) third);
            }
            case 20: {
                // Kinds 20 and 10 both reach a FoodTopAppBar, from FoodTopAppBarComposables and
                // FoodScreenKt respectively, so changing one kind leaves the other untouched.
                return FoodTopAppBarComposables.FoodTopAppBar((k2_2) first, (Composer) second, (Integer) third);
            }
            case 19: {
                return UgcBottomSheet.bottomSheetView((d0_2) first, (Composer) second, (Integer) third);
            }
            case 18: {
                // Kind 18 passes two Strings and a List, with no Composer, to
                // TagFeedComposables.openTagFilter.
                return TagFeedComposables.openTagFilter((String) first, (String) second, (List) third);
            }
            case 17: {
                return TagFeedComposables.TagFeedDestination((j_2) first, (Composer) second, (Integer) third);
            }
            case 16: {
                return StoreCartScreenComposables.StoreCartScreen((j_2) first, (Composer) second, (Integer) third);
            }
            case 15: {
                return ProductSearchComposables.renderSearchSelector((j_2) first, (Composer) second, (Integer) third);
            }
            case 14: {
                return OrderItemComposables.titleItem((androidx.compose.foundation.lazy.LazyItemScope) first, (Composer) second, (Integer) third);
            }
            case 13: {
                return OrderItemComposables.infoBannerItem((androidx.compose.foundation.lazy.LazyItemScope) first, (Composer) second, (Integer) third);
            }
            case 12: {
                return PersonalDataScreen.ScreenEntry((j_2) first, (Composer) second, (Integer) third);
            }
            case 11: {
                return PersonalDataBottomSheet.BottomSheetView((d0_2) first, (Composer) second, (Integer) third);
            }
            case 10: {
                return FoodScreenKt.FoodTopAppBar((k2_2) first, (Composer) second, (Integer) third);
            }
            case 9: {
                return FoodScreenKt.FoodPlaceholder((k2_2) first, (Composer) second, (Integer) third);
            }
            case 8: {
                return UpdateScreens.forceUpdateSheet((j_2) first, (Composer) second, (Integer) third);
            }
            case 7: {
                return UnderConstructionNavigation.UnderConstructionScreen((j_2) first, (Composer) second, (Integer) third);
            }
            case 6: {
                return WebViewScreen.render((j_2) first, (Composer) second, (Integer) third);
            }
            case 5: {
                return FoodTopBarContent.foodTopBarNavigation((k2_2) first, (Composer) second, (Integer) third);
            }
            case 4: {
                return FoodTopBarContent.foodTopBarTitle((k2_2) first, (Composer) second, (Integer) third);
            }
            case 3: {
                return FoodTopBarContent.foodTopBarActions((k2_2) first, (Composer) second, (Integer) third);
            }
            case 2: {
                // Kinds 2 and 0 take a t_2 first argument and kind 1 takes an i_2, and all three
                // target WeekMenuHeader.
                return WeekMenuHeader.WeekMenuRowContent((t_2) first, (Composer) second, (Integer) third);
            }
            case 1: {
                return WeekMenuHeader.WeekMenuTitleColumn((i_2) first, (Composer) second, (Integer) third);
            }
            // Kind 0 leaves the switch and reaches WeekMenuRowFooter below.
            case 0:
        }
        return WeekMenuHeader.WeekMenuRowFooter((t_2) first, (Composer) second, (Integer) third);
    }
}
