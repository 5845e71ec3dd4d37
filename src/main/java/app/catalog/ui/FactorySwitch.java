/*
 * Wraps thirty different parameterless callbacks in one Function0 class. The constructor stores a
 * Function1 and an integer kind, and invoke picks a static helper by kind. Those helpers belong to
 * the cart, rating sheet, marketing, materials, search, custom product and folder views. Invoke
 * passes the stored Function1 to the chosen helper and returns whatever that helper returns. Both
 * fields are final, so a given instance reaches the same helper on every call.
 */
package app.catalog.ui;

import app.search.ui2.SearchFilterChips;
import cart.ui.CartActionsKt;
import cart.CartContentKt;
import cart.ui.CartFooterKt;
import cart.CartHeaderKt;
import app.cartui.ActionButtonsKt;
import cartscreen.CartScreenKt;
import app.shopping.ui.AddCustomProductViewKt;
import app.folder.ui.CreateUpdateFolderViewKt;
import feature.marketing.ui.MarketingScreen;
import materials.MaterialsActionsKt;
import app.ui.loading.MaterialsScreen;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.comment.ui2.RatingBottomSheet;
import app.comment.ui2.RatingSheetContent;

// No-argument callback whose target is selected by kind.
public final class FactorySwitch implements Function0 {
    /**
     * Selects the helper that invoke calls. Values 0 to 28 each map to one helper. Any other
     * value, negative ones included, does not fail and goes to the folder cancel wrapper.
     */
    public final int kind;
    /**
     * Passed unchanged as the only argument to whichever helper kind selects. Invoke never calls
     * it directly.
     */
    public final Function1 factory;

    /**
     * The parameters come in the order factory, then kind, which is the reverse of the field
     * order, so call sites must pass the Function1 first.
     */
    public FactorySwitch(Function1 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        // For example, kind 4 calls CartScreenKt.onMainClick(factory), while kind 29 or -1 reaches
        // the default branch.
        switch (this.kind) {
            case 0:
                return CatalogScreenKt2.emitRefresh(this.factory);
            case 1:
                return ActionButtonsKt.onSecondAction(this.factory);
            case 2:
                return ActionButtonsKt.onFirstAction(this.factory);
            case 3:
                return CartScreenKt.CartScreenBackHandler(this.factory);
            case 4:
                return CartScreenKt.onMainClick(this.factory);
            case 5:
                return RatingSheetContent.onBackClick(this.factory);
            case 6:
                return RatingSheetContent.onSubmitClick(this.factory);
            case 7:
                return RatingSheetContent.onVisibilityChange(this.factory);
            case 8:
                return RatingSheetContent.onDismiss(this.factory);
            case 9:
                return RatingBottomSheet.onHideRating(this.factory);
            case 10:
                return RatingBottomSheet.onCloseClick(this.factory);
            case 11:
                return MarketingScreen.createClickHandler(this.factory);
            case 12:
                return MaterialsScreen.emitRefresh(this.factory);
            case 13:
                return MaterialsScreen.emitClose(this.factory);
            case 14:
                return MaterialsActionsKt.onAction(this.factory);
            case 15:
                return SearchFilterChips.invokeAllMaterials(this.factory);
            case 16:
                return CartHeaderKt.onHeaderClick(this.factory);
            case 17:
                return CartContentKt.onClearCart(this.factory);
            case 18:
                return CartContentKt.onCheckout(this.factory);
            case 19:
                return CartFooterKt.onFooterAction(this.factory);
            case 20:
                return CartActionsKt.onDismissClick(this.factory);
            case 21:
                return CartActionsKt.onBackClick(this.factory);
            case 22:
                return CartActionsKt.onCloseClick(this.factory);
            case 23:
                return CartActionsKt.onRetryClick(this.factory);
            case 24:
                return CartActionsKt.onCheckoutClick(this.factory);
            case 25:
                return AddCustomProductViewKt.sendAddNewEventDefault(this.factory);
            case 26:
                return AddCustomProductViewKt.sendDismissEventDefault(this.factory);
            case 27:
                return AddCustomProductViewKt.sendCancelEventDefault(this.factory);
            case 28:
                return AddCustomProductViewKt.sendAddNewEventWrapper(this.factory);
            // This branch catches every kind outside 0 to 28, not only 29.
            default:
                return CreateUpdateFolderViewKt.FolderCancelWrapper(this.factory);
        }
    }
}
