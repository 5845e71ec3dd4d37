/*
 * Lets many screens reuse one adapter class by wrapping a Function1 block as a Kotlin Function3,
 * with the kind fixed at construction choosing which static handler invoke calls. The three
 * untyped arguments are cast and unboxed to that handler's parameter types and passed after the
 * block, and the handler's result is returned unchanged. Nothing is changed after construction, so
 * one instance can be invoked any number of times.
 */
package app.videocover;

import ui.age.confirmation.AgeConfirmationSheetKt;
import app.article.ContentType;
import app.article.model.Material;
import app.catalog.ui.CatalogComposablesKt;
import main.ui.FeedItemsKt;
import app.ui.screens.FeedScreenKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.cards2.ItemListKt;
import app.ui.loading.MaterialsScreen;
import news.ui.NewsDetailKt;
import app.feed.ui.MaterialReadMoreKt;
import app.recipes.ui.RecipeFilterItems;
import app.recipes.ui.RecipesScreenResultViewKt;
import search.result.SearchResultsScreenKt2;
import app.ui.core.BottomSheetScope;

public final class DelegatingLambda3 implements Function3 {
    /**
     * Chooses the handler: 0 to 28 map to their own cases, and every other value, negative ones
     * too, reaches the default branch, so 30 handlers are reachable.
     */
    public final int kind;
    public final Function1 block;

    public DelegatingLambda3(Function1 block, int kind) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each case's casts must match what its callers pass: a wrong type throws
        // ClassCastException, and a null where an Integer or Boolean is unboxed throws
        // NullPointerException.
        switch (kind) {
            // The Author, int, String order is shared by kinds 0, 10, 11, 16, 17, 18, 19, 22, 23
            // and 28.
            case 0: return MaterialsListScreenKt.onAuthorMaterialOpen(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            // Here the String arrives in p1 and the second int in p2, so p2 is passed before p1;
            // for example invoke(5, "x", 7) calls onMaterialSelected(block, 5, 7, "x"). Kinds 4,
            // 15, 21, 24 and 27 instead take int, int, String in order.
            case 1: return MaterialsListScreenKt.onMaterialSelected(this.block, ((Integer) p0).intValue(), ((Integer) p2).intValue(), (String) p1);
            // Composable cases take a scope, then the Composer, then the int from p2: kind 2 takes
            // a BottomSheetScope, kinds 5 to 9, 13 and 14 a LazyItemScope, and 25 and 26 a k0.k_2.
            case 2: return AgeConfirmationSheetKt.BottomSheetContent(this.block, (BottomSheetScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            // Kind 3 alone takes a ContentType followed by two ints.
            case 3: return MaterialReadMoreKt.sendTypeModelEvent(this.block, (ContentType) p0, ((Integer) p1).intValue(), ((Integer) p2).intValue());
            case 4: return MaterialReadMoreKt.sendMaterialEvent(this.block, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (String) p2);
            case 5: return FeedItemsKt.videoCoverItemWrapper(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 6: return FeedItemsKt.loaderItemEntry(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 7: return FeedItemsKt.videoCoverItemEntry(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 8: return FeedItemsKt.loaderItemAlt(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 9: return FeedScreenKt.RetryItem(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 10: return NewsDetailKt.onAuthorMaterial(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 11: return NewsDetailKt.onAuthorMaterialWith(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            // Kind 12 alone unboxes two Booleans after its int.
            case 12: return NewsDetailKt.onVoteEvent(this.block, ((Integer) p0).intValue(), ((Boolean) p1).booleanValue(), ((Boolean) p2).booleanValue());
            case 13: return ItemListKt.ActionItem(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 14: return ItemListKt.ClickableItem(this.block, (androidx.compose.foundation.lazy.LazyItemScope) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 15: return RecipeFilterItems.onCountChanged(this.block, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (String) p2);
            case 16: return RecipeFilterItems.onMaterialChosen(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 17: return RecipeFilterItems.onMaterialSelected(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 18: return RecipesScreenResultViewKt.dispatchAuthorSelected(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 19: return RecipesScreenResultViewKt.dispatchAuthor(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 20: return RecipesScreenResultViewKt.dispatchSelectType(this.block, ((Integer) p0).intValue(), ((Integer) p2).intValue(), (String) p1);
            case 21: return RecipesScreenResultViewKt.dispatchNumberInput(this.block, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (String) p2);
            case 22: return SearchResultsScreenKt2.emitAuthorSelect(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 23: return SearchResultsScreenKt2.emitAuthorFollow(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            case 24: return SearchResultsScreenKt2.emitMaterialClick(this.block, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (String) p2);
            case 25: return CatalogComposablesKt.footerItem(this.block, (k0.k_2) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 26: return CatalogComposablesKt.itemContent(this.block, (k0.k_2) p0, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
            case 27: return MaterialsScreen.emitMaterialSelected(this.block, ((Integer) p0).intValue(), ((Integer) p1).intValue(), (String) p2);
            case 28: return MaterialsScreen.emitAuthorSelected(this.block, (Material.Author) p0, ((Integer) p1).intValue(), (String) p2);
            // Serves kind 29 and any unlisted value, with the same swap as kinds 1 and 20: the
            // String comes from p1 and the second int from p2.
            default: return MaterialsScreen.emitMaterialTypeFilter(this.block, ((Integer) p0).intValue(), ((Integer) p2).intValue(), (String) p1);
        }
    }
}
