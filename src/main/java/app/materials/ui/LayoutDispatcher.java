/*
 * Captures a modifier, a Function1 callback and two ints, and replays them into a composable
 * chosen by kind when Compose calls invoke with a Composer and an Integer of changed flags. Every
 * branch passes the same six values in the same order, so callers differ only by kind.
 */
package app.materials.ui;

import app.comment.ui.MyCommentsEmptyState;
import app.cartui.ActionButtonsKt;
import app.cooking.CookingModeViewKt;
import app.myorders.ui.MyOrdersScreenKt;
import ad.banner.NativeBannerAdViewKt;
import cart.ui.CartFooterKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.age.confirmation.AgeConfirmationSheetKt;
import androidx.compose.ui.Modifier;

/**
 * Renders one of several composables, selected by {@code kind}, with a modifier and a callback.
 */
public final class LayoutDispatcher implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function1 block;
    /**
     * Passed through unchanged as the third and fourth arguments of each target.
     */
    public final int first;
    public final int second;

    /**
     * kind comes last, after the values it forwards.
     */
    public LayoutDispatcher(Modifier modifier, Function1 block, int first, int second, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.block = block;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                // arg1 is unboxed from Integer, so a null value throws NullPointerException here
                // and in every other branch.
                return MaterialAgeConfirmationViewKt.showMaterialAgeConfirmationView(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 1:
                return MyCommentsEmptyState.emptyViewWithDefaults(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 2:
                return AgeConfirmationSheetKt.showAgeConfirmationSheet(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 3:
                return NativeBannerAdViewKt.showNativeAdBanner(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 4:
                return ActionButtonsKt.cartFooterBridge(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 5:
                return CartFooterKt.renderCartFooter(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            case 6:
                return MyOrdersScreenKt.ordersScreen(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
            // Kinds 7 and above, and any negative kind, all render showIngredientsButton.
            default:
                return CookingModeViewKt.showIngredientsButton(modifier, block, first, second, (Composer) arg0, (int) (Integer) arg1);
        }
    }
}
