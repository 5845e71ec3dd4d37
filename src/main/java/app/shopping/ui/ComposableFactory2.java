/*
 * Adapts one Kotlin Function2 class to many two-argument targets, chosen by the integer kind fixed
 * at construction. invoke switches on kind, casts both untyped arguments to the parameter types of
 * the chosen static function, calls it, and returns its result unchanged. The composable cases
 * receive a Compose Composer plus a boxed Integer of change flags. The Koin cases receive a
 * resolution Scope and a ParametersHolder and return the object they build. An instance holds no
 * state except its final kind, so it always dispatches to the same function.
 */
package app.shopping.ui;

import app.folder.ui.FoodTopAppBarSingletons;

import app.materials2.MaterialsPreviews;

import app.orders.OrdersModule;

import app.player.di.PlayerModule;

import app.recipe.ui.CachedLambdas;
import app.recipe.ui.CookingIcons;
import app.recipe.ui.CookingScreens;
import app.recipe.ui.PreviewHost;

import app.search2.PreviewScreens;

import app.services2.ServicesEntryPoint;

import app.ui.ingredient.IngredientPreviews;

import materials.di.MaterialsModuleKt;

import product.glycemicindex.ui.BottomSheetComposables;
import product.navigation.ProductModule;

/**
 * Two-argument dispatcher with two families. Cases 5–12 and 18–20 take (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) and call
 * provider functions. All other cases take (androidx.compose.runtime.Composer, Integer) and call composables.
 */
public final class ComposableFactory2 implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target in invoke. Values 0–28 name specific cases, and every other value,
     * including negatives, reaches the default branch.
     */
    public final int kind;

    /**
     * The kind is stored without a range check. An out-of-range value is accepted here and later
     * routes to the default target.
     */
    public ComposableFactory2(int i) {
        this.kind = i;
    }

    /**
     * Arguments are cast, not checked. Passing a Composer to a Koin kind, or a non-Integer flag
     * value to a composable kind, throws ClassCastException at the cast, before the target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.kind) {
            // Kinds 0–2 go to three different BakeryPreviews functions. Each composable kind
            // returns whatever its target returns, and the caller receives that object as the
            // Function2 result.
            case 0:
                result = BakeryPreviews.previewBakery(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 1:
                result = BakeryPreviews.previewBakeryList(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 2:
                result = BakeryPreviews.previewLongName(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 3:
                result = FoodTopAppBarSingletons.foodTopAppBarPreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 4:
                result = MaterialsPreviews.preview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            // Kinds 5–8 build objects through PlayerModule. Each call is handed the same Scope and
            // ParametersHolder the Koin definition was resolved with, so lookups and runtime
            // parameters come from that resolution.
            case 5:
                result = PlayerModule.provideLoader(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 6:
                result = PlayerModule.providePlayer(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 7:
                result = PlayerModule.provideController(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 8:
                result = PlayerModule.provideViewModel(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            // Kinds 9–11 delegate to ProductModule and kind 12 to OrdersModule, using the same
            // Scope and ParametersHolder casts.
            case 9:
                result = ProductModule.provideProductRouter(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 10:
                result = ProductModule.provideProductPresenter(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 11:
                result = ProductModule.provideProductViewModel(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 12:
                result = OrdersModule.provideOrders(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            // Kinds 13–17 return to the Composer and Integer family. The numbering is not grouped
            // by argument family, so a new case must use the casts its target expects rather than
            // those of its neighbours.
            case 13:
                result = IngredientPreviews.previewBody(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 14:
                result = IngredientPreviews.previewHeader(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 15:
                result = IngredientPreviews.previewFooter(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 16:
                result = PreviewScreens.previewCard(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 17:
                result = PreviewScreens.previewButton(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            // Kinds 18–20 form the second Koin block, served by MaterialsModuleKt. Their results
            // become the instances Koin hands out for those definitions.
            case 18:
                result = MaterialsModuleKt.createMarkupViewModel(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 19:
                result = MaterialsModuleKt.createReaderViewModel(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            case 20:
                result = MaterialsModuleKt.createContentViewModel(
                        (org.koin.core.scope.Scope) obj,
                        (org.koin.core.parameter.ParametersHolder) obj2
                );
                break;
            // Kinds 21–28 are composables from several recipe, cooking and services classes, all
            // taking a Composer and Integer.
            case 21:
                result = CachedLambdas.showIngredients(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 22:
                result = PreviewHost.cannedBeansPreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 23:
                result = CookingScreens.CookingTimerPreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 24:
                result = CookingScreens.CookingStepPreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 25:
                result = CookingScreens.CookingModePreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 26:
                result = CookingIcons.CookingIconPreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 27:
                result = CookingIcons.CookingTimePreview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            case 28:
                result = ServicesEntryPoint.titleBarContent(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
                break;
            // Every kind not matched above lands here, including 29 and higher and all negatives.
            // An unknown kind therefore renders this preview rather than throwing, but it still
            // requires a Composer and Integer.
            default:
                result = BottomSheetComposables.preview(
                        (androidx.compose.runtime.Composer) obj,
                        (Integer) obj2
                );
        }

        return result;
    }
}
