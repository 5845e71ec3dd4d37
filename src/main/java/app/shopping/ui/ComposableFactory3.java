/*
 * Dispatches a Kotlin Function3 to one of many composable functions, chosen by the integer kind
 * set at construction. invoke casts the first argument to the type that kind's target expects,
 * passes the Composer and boxed change flags through, and returns the target's result. Callers
 * feed content of several receiver types through this one class, so each kind must be paired with
 * a first argument of the matching type. Apart from the final kind, the class holds no state.
 */
package app.shopping.ui;

import app.cookingmode.CookingModeComposables;

import app.folder.ui.FoodTopAppBarSingletons;

import app.pages.ui.GridItems;

import app.recipe.ui.CachedLambdas;
import app.recipe.ui.RecipeScreenHolder;

import app.services2.ServicesEntryPoint;

import search.tags.TagsSelectorSingletons;

import app.allergen.sheet.ProductSheetView;

import app.ui.ingredient.IngredientNavigation;

import app.measure.MeasureEntries;

import app.ui.textbutton.ButtonLabels;
import app.ui.textbutton.ButtonLabelsExtra;

import app.garvovo.WelneVioComposables;

import app.ui.g6_2;

import app.ui.core.d0_2;
import app.ui.core.k2_2;

import picker.PickerLayout;

import product.glycemicindex.ui.BottomSheetComposables;
import product.navigation.ProductNavigationComposables;

import app.profile3.ProfileDestination;

import sheet.SheetContent;

import ugc.products.UgcProductPickerScreenKt;

public final class ComposableFactory3 implements kotlin.jvm.functions.Function3 {
    /**
     * Fixed per instance. Values 0–21 select named targets, and any other value reaches the
     * default branch.
     */
    public final int kind;

    /**
     * No range check is made here. An unknown kind is accepted and later served by the default
     * branch.
     */
    public ComposableFactory3(int i) {
        this.kind = i;
    }

    /**
     * Returns the target's result as is. No case inspects or wraps the value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's type depends on kind (e9.j_2, g6_2, k2_2, d0_2, k0.k_2 or androidx.compose.ui.Modifier).
        // Passing the wrong type fails with ClassCastException only when invoked.
        Object result;
        switch (this.kind) {
            case 0:
                // The second and third arguments are always cast to androidx.compose.runtime.Composer and Integer, whatever
                // the kind.
                result = BakeryPreviews.previewBakeryData(
                        (g6_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 1:
                result = FoodTopAppBarSingletons.foodTopAppBar(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            // Kinds 2, 3, 5, 6, 10, 11, 12, 16, 21 and the default all share the e9.j_2 cast. One
            // argument of that type can therefore be routed to any of them by changing kind alone.
            case 2:
                result = ProductNavigationComposables.productScreen(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 3:
                result = ProfileDestination.profileScreen(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 4:
                // Kinds 4, 7 and 13 take d0_2. The same d0_2 value can feed SheetContent,
                // ProductSheetView or BottomSheetComposables.
                result = SheetContent.sheet(
                        (d0_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 5:
                result = TagsSelectorSingletons.tagsScreen(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 6:
                result = IngredientNavigation.ingredientScreen(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 7:
                result = ProductSheetView.show(
                        (d0_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 8:
                // k2_2 is shared by kinds 1, 8 and 17–20.
                result = CachedLambdas.showEmptyState(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 9:
                // g6_2 is taken by kinds 0 and 9.
                result = RecipeScreenHolder.showScreen(
                        (g6_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 10:
                result = ServicesEntryPoint.servicesContent(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 11:
                result = MeasureEntries.showMeasureScreen(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 12:
                result = WelneVioComposables.showWelneVio(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 13:
                result = BottomSheetComposables.bottomSheetView(
                        (d0_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 14:
                // Kinds 14 and 15 both target GridItems, but with different first-argument types:
                // k0.k_2 and androidx.compose.ui.Modifier. Swapping their kinds makes the first
                // cast fail with ClassCastException.
                result = GridItems.itemSlot(
                        (k0.k_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 15:
                result = GridItems.emptyStateSlot(
                        (androidx.compose.ui.Modifier) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 16:
                result = CookingModeComposables.showCookingMode(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 17:
                // Kinds 17 and 18 call ButtonLabels, and 19 and 20 call ButtonLabelsExtra. All
                // four use identical argument types, so from the caller's side they differ only in
                // kind.
                result = ButtonLabels.titleLabel(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 18:
                result = ButtonLabels.subtitleLabel(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 19:
                result = ButtonLabelsExtra.primaryLabel(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 20:
                result = ButtonLabelsExtra.secondaryLabel(
                        (k2_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            case 21:
                result = UgcProductPickerScreenKt.productPicker(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
                break;
            // Every kind above 21, and every negative kind, lands here. The first argument must
            // still be an e9.j_2, or the cast throws ClassCastException.
            default:
                result = PickerLayout.pickerContent(
                        (e9.j_2) obj,
                        (androidx.compose.runtime.Composer) obj2,
                        (Integer) obj3
                );
        }

        return result;
    }
}
