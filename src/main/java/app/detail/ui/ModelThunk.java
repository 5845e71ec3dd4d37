/*
 * Builds a no-argument callback from a ProductState and a Function1 and, when invoked, passes both
 * to one of three product actions chosen by the selector: title change, title link click, or
 * share. Every branch passes the product first and then the callback.
 */
package app.detail.ui;

import product.ProductState;

public final class ModelThunk implements kotlin.jvm.functions.Function0 {
    // Selects which handler this thunk invokes.
    public final int index;
    public final kotlin.jvm.functions.Function1 callback;
    public final ProductState product;

    /**
     * The two-argument constructor always selects index 0, notifyTitleChanged.
     */
    public ModelThunk(ProductState product, kotlin.jvm.functions.Function1 callback) {
        this.index = 0;
        this.callback = callback;
        this.product = product;
    }

    /**
     * Any index other than 0 or 1 reaches showShare.
     */
    public ModelThunk(ProductState product, kotlin.jvm.functions.Function1 callback, int index) {
        this.index = index;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    return MarketingContentKt.notifyTitleChanged(product, callback);
                }
            case 1:
                return ProductViewKt.dispatchTitleLinkClick(product, callback);
            default:
                return DetailActionsKt.showShare(product, callback);
        }
    }

}
