/*
 * Adapts a single no-argument callback into a two-argument composable lambda. invoke takes a
 * Composer and a boxed int, then calls one of twenty-three composable functions with the callback,
 * the Composer and that int. The index set at construction never changes, so a given instance
 * calls the same function on every invoke.
 */
package ui.authorcard;

import app.search.ui.AllergenComponentsKt;
import androidx.compose.runtime.Composer;
import main.ui.AuthorProfileKt;
import app.materials.ui.BlockedContentKt;
import app.comments3.CommentsViewKt;
import welnevio.ui.CommonViewKt;
import main.ui.FeedSections;
import app.mysales.MySalesScreenKt;
import kotlin.jvm.functions.Function2;
import app.login.nav.ScreenComposables;
import app.markup.MaterialDescriptionKt;
import orders.OrdersScreenKt;
import pagesection.PageSectionKt;
import pagesection.TextButtonDefaults;
import app.profile.tag.ProfileCardViewKt;
import app.ingredients.ui.PromoCodeScreen;
import recipe.order.ui.VelmeZaDetailsKt;
import fridge.recipe.handler.FridgeRecipeListViewKt;
import app.shopping.dialog.ShoppingListAdditionAlertDialog;
import textbutton.TextButtonKt;
import app.webview2.WebViewScreenKt;

// One class for several composable lambdas that capture a single callback; index picks the composable.
public final class IndexedBinder
implements Function2 {
    public final int index;
    /**
     * Passed as the first argument to whichever function index selects; it is never called from
     * this class.
     */
    public final kotlin.jvm.functions.Function0 target;

    /**
     * The callback comes first and the index second. Any index is accepted, and values outside 0
     * to 21 reach the default branch.
     */
    public IndexedBinder(kotlin.jvm.functions.Function0 clickCallback, int n2) {
        this.index = n2;
        this.target = clickCallback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n2 = this.index;
        Composer composer = (Composer)object;
        // Unboxing throws NullPointerException if the second argument is null, and a non-Integer
        // fails the cast. The value is passed on unchanged in every branch.
        int n3 = (Integer)object2;
        // 0 falls through its empty case to AuthorCardActionsEntry at the end. Each of 1 to 21
        // calls one function; for example, 13 calls FeedSections.floatingButtonSection. 22 or
        // more, and negatives, call PageSectionKt.sectionEntry.
        switch (n2) {
            default: {
                return PageSectionKt.sectionEntry(this.target, composer, n3);
            }
            case 21: {
                return PageSectionKt.defaultContent(this.target, composer, n3);
            }
            case 20: {
                return TextButtonDefaults.defaultEntry(this.target, composer, n3);
            }
            case 19: {
                return TextButtonDefaults.textButtonContent(this.target, composer, n3);
            }
            case 18: {
                return TextButtonKt.textButtonEntry(this.target, composer, n3);
            }
            case 17: {
                return OrdersScreenKt.ordersEntry(this.target, composer, n3);
            }
            case 16: {
                return AllergenComponentsKt.BackButton(this.target, composer, n3);
            }
            case 15: {
                return WebViewScreenKt.TopAppBar(this.target, composer, n3);
            }
            case 14: {
                return MySalesScreenKt.MySalesTopBar(this.target, composer, n3);
            }
            case 13: {
                return FeedSections.floatingButtonSection(this.target, composer, n3);
            }
            case 12: {
                return AuthorProfileKt.AuthorInfoBar(this.target, composer, n3);
            }
            case 11: {
                return ProfileCardViewKt.profileBannerDefault(this.target, composer, n3);
            }
            case 10: {
                return VelmeZaDetailsKt.closeButtonEntry(this.target, composer, n3);
            }
            case 9: {
                return FridgeRecipeListViewKt.loadMorePagesButton(this.target, composer, n3);
            }
            case 8: {
                return PromoCodeScreen.renderAction(this.target, composer, n3);
            }
            case 7: {
                return BlockedContentKt.blockedContent(this.target, composer, n3);
            }
            case 6: {
                return CommentsViewKt.commentsTopBar(this.target, composer, n3);
            }
            case 5: {
                return MaterialDescriptionKt.showAllButtonEntry(this.target, composer, n3);
            }
            case 4: {
                return ScreenComposables.screenWithBackground(this.target, composer, n3);
            }
            case 3: {
                return CommonViewKt.drawShowMore(this.target, composer, n3);
            }
            case 2: {
                // Indexes 1 and 2 call two different entries on ShoppingListAdditionAlertDialog
                // with the same callback, so only the index tells them apart.
                return ShoppingListAdditionAlertDialog.closeButtonEntry(this.target, composer, n3);
            }
            case 1: {
                return ShoppingListAdditionAlertDialog.moveButtonEntry(this.target, composer, n3);
            }
            case 0: 
        }
        return AuthorCardUiKt.AuthorCardActionsEntry(this.target, composer, n3);
    }
}
