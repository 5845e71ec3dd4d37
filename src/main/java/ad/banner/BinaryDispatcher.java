/*
 * Holds three object arguments and two ints captured at construction. When invoked with a Composer
 * and an Integer, it casts the objects to the types one composable expects and calls it. The
 * selector fixed at construction decides which composable runs: selectors 0 to 20 each map to one
 * case, and any other value falls to the filter-sheet call. The fields are final, so every invoke
 * forwards the same captured values. Callers must pair the selector with objects of matching
 * types, because each case casts without checking, and a non-null value of another type throws
 * ClassCastException at invoke time rather than at construction.
 */
package ad.banner;

import app.analytics2.BannerTracker;
import app.article3.ArticleListKt;
import app.cart2.CartModel;
import app.cartui.CartScreenKt;
import app.catalog.ui.ProductCardKt;
import app.catalog.ui.CatalogComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.coroutines7.CoroutineState;
import cart.ui.CartActionsKt;
import cart.ui.CartSummaryKt;
import app.edge.EdgeLayout;
import app.error.AppError;
import app.fillemail.FillEmailState;
import app.magazine.MagazineItems;
import app.materialtype.FilterSheetState;
import app.materialtype.MaterialTypeFilterSheet;
import app.mysales.AdPlatformDiscountViewKt;
import app.mysales.DiscountViewKt;
import app.mysales.state.MySalesState;
import app.recipe.details.PortionsIngredientsState;
import app.recipe.details.RecipeInfo;
import app.recipe.details.RecipeState;
import app.recipe.ui.ErrorStateKt;
import app.recipe.ui.IngredientsSheetKt;
import app.recipe.ui.RecipeActionsKt;
import app.recipe.ui.RecipeSummaryKt;
import app.recipe.ui.SourceLinkKt;
import app.recipe.ui.VariedMoreSectionKt;
import app.recipe2.RecipeElveNixState;
import app.search.ui2.SearchResultsViewKt;
import app.storecart.StoreCartState;
import app.storecart2.ErrorText;
import app.store.catalog.Category2;
import app.store.checkout.CheckoutState;
import app.ui.components2.ExpandableComponents;
import app.webview2.WebViewScreenKt;
import ads.state.CombinedAdLoaderState;
import com.yandex.mobile.ads.nativeads.NativeAd;
import content.models.MagazineListItem;
import garverio.ui.FillEmailView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import lists.ProductList;
import markup.Markup;
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState;
import search.result.mvi.SearchResultsState;
import britelor.BriteLor;
import ui.elvenix.ElveNixContentKt;

// Function2 adapter over three captured objects and two captured ints;
// the selector picks which composable receives them together with (Composer, Integer).
public final class BinaryDispatcher implements Function2 {

    /**
     * Chooses the switch case in invoke and is never validated, so an unmatched value quietly
     * selects the default branch instead of failing.
     */
    public final int selector;
    /**
     * p1 to p3 are typed Object so that one class can serve every case; their real type is fixed
     * only by the cast in the case the selector picks.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;
    /**
     * Forwarded unchanged to every target, usually as the fourth argument; in case 9 and the
     * default it is the third argument, and in case 19 the second.
     */
    public final int marshallingFlag;
    /**
     * Forwarded as the fifth argument, just before the Composer, in every case.
     */
    public final int invocationFlag;

    /**
     * General constructor: the three objects go to p1, p2 and p3 in order, int1 becomes
     * marshallingFlag, int2 becomes invocationFlag, and selector comes last.
     */
    public BinaryDispatcher(
        Object p1, Object p2, Object p3,
        int int1, int int2, int selector
    ) {
        this.selector = selector;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.marshallingFlag = int1;
        this.invocationFlag = int2;
    }

    /**
     * The parameter order differs from the field order: marker becomes marshallingFlag and
     * pagerState becomes p3, so the positional pattern of the general constructor does not carry
     * over. The ProductList stored as p2 matches the cast in cases 8 and 9 and in the default.
     */
    public BinaryDispatcher(
        Object modifierOrOuter, ProductList pagesState, int marker,
        CoroutineState pagerState, int invokeAt, int selector
    ) {
        this.selector = selector;
        this.p1 = modifierOrOuter;
        this.p2 = pagesState;
        this.marshallingFlag = marker;
        this.p3 = pagerState;
        this.invocationFlag = invokeAt;
    }

    // Always builds the source-link variant (selector 19).
    public BinaryDispatcher(
        Function1 third,
        String msg, int marker, String pushType, int invokeAt
    ) {
        // Case 19 casts p1 and p2 to String and p3 to Function1, which matches msg, pushType
        // and third. marker is passed second and invokeAt fifth.
        this.selector = 19;
        this.p1 = msg;
        this.marshallingFlag = marker;
        this.p2 = pushType;
        this.p3 = third;
        this.invocationFlag = invokeAt;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (selector) {
            // Example: a dispatcher built with (modifier, ad, timer, 0, 1, 0) calls
            // NativeAdBanner(modifier, ad, timer, 0, 1, composer, changed).
            case 0:
                return ViewProperty.NativeAdBanner(
                    (Modifier) this.p1, (NativeAd) this.p2, (TimerStatus) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 1:
                return AdPlatformDiscountViewKt.createAdPlatformDiscountView(
                    (Modifier) this.p1, (CombinedAdLoaderState) this.p2, (BannerTracker) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 2:
                return DiscountViewKt.DiscountViewEntry(
                    (Modifier) this.p1, (MySalesState) this.p2, (BannerTracker) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 3:
                return ElveNixContentKt.lazyItem(
                    (Modifier) this.p1, (Function1) this.p2, (RecipeElveNixState) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 4:
                return WebViewScreenKt.WebViewScreenWithModifier(
                    (Modifier) this.p1, (CheckoutState) this.p2, (Function0) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 5:
                return ProductCardKt.ProductCardEntry(
                    (Modifier) this.p1, (Category2) this.p2, (Function0) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 6:
                return CatalogComposablesKt.catalogScreen(
                    (Modifier) this.p1, (MainCatalogState) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 7:
                return CartScreenKt.CartScreen(
                    (Modifier) this.p1, (StoreCartState) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 8:
                return ExpandableComponents.expandableSectionDefault(
                    (Modifier) this.p1, (ProductList) this.p2, (Function0) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 9:
                // This call passes the String, the list and marshallingFlag before the
                // Function2.
                return ArticleListKt.ArticleListSection(
                    (String) this.p1, (ProductList) this.p2, marshallingFlag,
                    (Function2) this.p3, invocationFlag, (Composer) p1, (Integer) p2
                );
            // Here p1 is the search state rather than a Modifier, as also in cases 9, 12, 17 and
            // 19 and in the default. A Modifier passed here would fail the cast.
            case 10:
                return SearchResultsViewKt.popularSearchContent(
                    (SearchResultsState) this.p1, (Function2) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 11:
                return CartSummaryKt.CartTotals(
                    (Modifier) this.p1, (CartModel) this.p2, (String) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            // p2 must be a BriteLor, which neither typed constructor accepts in that slot, so this
            // case can only be built through the general constructor.
            case 12:
                return CartActionsKt.renderCartActions(
                    (ErrorText) this.p1, (BriteLor) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 13:
                return FillEmailView.showErrorSnack(
                    (Modifier) this.p1, (FillEmailState) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 14:
                return VariedMoreSectionKt.showVariedMoreSection(
                    (Modifier) this.p1, (Markup) this.p2, (RecipeInfo) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 15:
                return IngredientsSheetKt.renderIngredientsScreen(
                    (Modifier) this.p1, (PortionsIngredientsState) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 16:
                return RecipeActionsKt.recipeActions(
                    (Modifier) this.p1, (RecipeState) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 17:
                // This case has no Modifier; p1 must be an AppError, and both p2 and p3 must be
                // ClickCallbacks.
                return ErrorStateKt.errorState(
                    (AppError) this.p1, (Function0) this.p2, (Function0) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 18:
                return RecipeSummaryKt.kitchenBlockScope(
                    (Modifier) this.p1, (EdgeLayout) this.p2, (Function1) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            // The five-argument constructor always yields this case, because it hardcodes the
            // selector. The general constructor can also build it if given the same types in p1 to
            // p3.
            case 19:
                return SourceLinkKt.sourceLinkUpdate(
                    (String) this.p1, marshallingFlag, (String) this.p2,
                    (Function1) this.p3, invocationFlag, (Composer) p1, (Integer) p2
                );
            case 20:
                return MagazineItems.showMagazineItem(
                    (Modifier) this.p1, (MagazineListItem) this.p2, (Function3) this.p3,
                    marshallingFlag, invocationFlag, (Composer) p1, (Integer) p2
                );
            default:
                // Any selector outside 0 to 20 lands here, so p1 must be a FilterSheetState and p3
                // a Function1.
                return MaterialTypeFilterSheet.filterSheetEntry(
                    (FilterSheetState) this.p1, (ProductList) this.p2, marshallingFlag,
                    (Function1) this.p3, invocationFlag, (Composer) p1, (Integer) p2
                );
        }
    }
}
