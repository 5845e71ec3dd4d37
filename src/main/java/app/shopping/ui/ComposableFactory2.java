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
 * Two-argument dispatcher with two families. Cases 5–12 and 18–20 take (fw.a_2, bw.a_2) and call
 * provider functions. All other cases take (j1.p_2, Integer) and call composables.
 */
public final class ComposableFactory2 implements mp.f_2 {
    public final int kind;

    public ComposableFactory2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Argument types must match the family of kind. A mismatch is a ClassCastException raised
        // at call time, not at construction.
        Object result;
        switch (this.kind) {
            case 0:
                result = BakeryPreviews.previewBakery(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 1:
                result = BakeryPreviews.previewBakeryList(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 2:
                result = BakeryPreviews.previewLongName(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 3:
                result = FoodTopAppBarSingletons.foodTopAppBarPreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 4:
                result = MaterialsPreviews.preview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 5:
                // Cases 5–8 all go to PlayerModule, one provider function per kind.
                result = PlayerModule.provideLoader(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 6:
                result = PlayerModule.providePlayer(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 7:
                result = PlayerModule.provideController(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 8:
                result = PlayerModule.provideViewModel(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 9:
                // Cases 9–11 go to ProductModule and case 12 to OrdersModule, all with the
                // provider argument pair.
                result = ProductModule.provideProductRouter(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 10:
                result = ProductModule.provideProductPresenter(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 11:
                result = ProductModule.provideProductViewModel(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 12:
                result = OrdersModule.provideOrders(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 13:
                result = IngredientPreviews.previewBody(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 14:
                result = IngredientPreviews.previewHeader(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 15:
                result = IngredientPreviews.previewFooter(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 16:
                result = PreviewScreens.previewCard(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 17:
                result = PreviewScreens.previewButton(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 18:
                // Cases 18–20 return to the provider family, between composable cases on either
                // side.
                result = MaterialsModuleKt.createMarkupViewModel(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 19:
                result = MaterialsModuleKt.createReaderViewModel(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 20:
                result = MaterialsModuleKt.createContentViewModel(
                        (fw.a_2) obj,
                        (bw.a_2) obj2
                );
                break;
            case 21:
                result = CachedLambdas.showIngredients(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 22:
                result = PreviewHost.cannedBeansPreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 23:
                result = CookingScreens.CookingTimerPreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 24:
                result = CookingScreens.CookingStepPreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 25:
                result = CookingScreens.CookingModePreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 26:
                result = CookingIcons.CookingIconPreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 27:
                result = CookingIcons.CookingTimePreview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            case 28:
                result = ServicesEntryPoint.titleBarContent(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
                break;
            // Kinds above 28, and negative ones, all render BottomSheetComposables.preview. Case
            // numbers already handed out must keep their meaning.
            default:
                result = BottomSheetComposables.preview(
                        (j1.p_2) obj,
                        (Integer) obj2
                );
        }

        return result;
    }
}
