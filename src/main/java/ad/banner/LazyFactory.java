/*
 * Zero-argument function whose selector, fixed at construction, picks one of 29 numbered cases or
 * the default. Each invoke runs that target and returns its result. Cases 0 to 27 call static
 * methods in banner, sales, profile, recipe, search, food, web view, materials, preview, entry and
 * magazine code. Case 28 returns the DefaultValue.VALUE constant. Every other selector, including
 * negatives and numbers above 28, returns SearchSelectorComposables.selectionPlaceholder().
 * Nothing is cached, so repeated calls repeat the underlying call.
 */
package ad.banner;

import defaults.DefaultValue;

import entry.EntryPreviewKt;

import food.FoodListKt;
import app.food4.FoodScreenKt;
import food.FoodSectionsKt;
import app.food4.ListSectionsKt;

import kotlin.jvm.functions.Function0;

import app.journal.magazine.MagazineComposables;

import app.materials.UserMaterialsResponse;

import app.mysales.AdMobMySalesViewKt;
import app.mysales.MySalesFallbackKt;
import app.mysales.MySalesScreenKt;

import app.preview.PreviewScreensKt;

import app.ui.screens.ProfilePrivateTopAppBarKt;
import app.ui.screens.RecipeCardStatusKt;

import ui.searchfilters.SearchSelectSelectorBottomSheet;

import app.search.selector.SearchSelectorComposables;

import app.webview2.WebViewScreenKt;

/**
 * Zero-argument functions chosen by {@code selector}.
 */
public final class LazyFactory implements Function0 {

    /**
     * Values outside 0 to 28 are not rejected; they reach the default branch without any error.
     */
    public final int selector;

    @Override
    public final Object invoke() {
        // Example: selector 12 returns FoodScreenKt.previewLoading(), selector 19 returns
        // FoodListKt.listPlaceholder(), and selector 29 or -1 returns the search selection
        // placeholder.
        switch (this.selector) {
            case 0:
                return NativeBannerAdViewKt.returnEmptyResult();
            case 1:
                return AdMobMySalesViewKt.emptyContentAlt();
            case 2:
                return AdMobMySalesViewKt.emptyContent();
            case 3:
                return MySalesFallbackKt.createEmptyState();
            case 4:
                return MySalesScreenKt.MySalesEmpty();
            case 5:
                return MySalesScreenKt.MySalesPreview();
            case 6:
                return ProfilePrivateTopAppBarKt.noOpSecondary();
            case 7:
                return ProfilePrivateTopAppBarKt.noOpAction();
            case 8:
                return RecipeCardStatusKt.previewRecipeCardCompact();
            case 9:
                return RecipeCardStatusKt.previewRecipeCardStatus();
            case 10:
                return SearchSelectSelectorBottomSheet.clearFilters();
            case 11:
                return ListSectionsKt.emptyColumnStub();
            case 12:
                return FoodScreenKt.previewLoading();
            case 13:
                return FoodScreenKt.previewOffline();
            case 14:
                return FoodScreenKt.previewEmpty();
            case 15:
                return FoodScreenKt.previewEmptyList();
            case 16:
                return FoodScreenKt.previewNoDish();
            case 17:
                return FoodSectionsKt.sectionsPlaceholder();
            case 18:
                return FoodSectionsKt.sectionsEmpty();
            case 19:
                return FoodListKt.listPlaceholder();
            case 20:
                return FoodListKt.listEmpty();
            case 21:
                return WebViewScreenKt.defaultResult();
            case 22:
                return UserMaterialsResponse.emptyResponse();
            case 23:
                return PreviewScreensKt.previewBlank();
            case 24:
                return PreviewScreensKt.emptyPreview();
            case 25:
                return PreviewScreensKt.placeholderPreview();
            case 26:
                return EntryPreviewKt.entryPreview();
            case 27:
                return MagazineComposables.goBack();
            // The only case that returns a stored field instead of calling a method, so every
            // invocation with selector 28 yields that same object.
            case 28:
                return DefaultValue.VALUE;
            default:
                return SearchSelectorComposables.selectionPlaceholder();
        }
    }

    public LazyFactory(int selector) {
        super();
        this.selector = selector;
    }

}
