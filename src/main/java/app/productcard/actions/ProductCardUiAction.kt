/*
 * Each card interaction is one subtype. Only LoadClick carries data; the rest are singletons.
 */
package app.productcard.actions

/**
 * What the product card screen reports (handled by handleAction).
 */
sealed class ProductCardUiAction {

    object ReduceGoodsClick : ProductCardUiAction()

    object AddGoodsClick : ProductCardUiAction()

    object DisableWarningClick : ProductCardUiAction()

    object BackClick : ProductCardUiAction()

    /**
     * Carries the id of the goods to load.
     */
    class LoadClick(val goodsId: Int) : ProductCardUiAction()

    object ShareClick : ProductCardUiAction()

    object CloseClick : ProductCardUiAction()
}
