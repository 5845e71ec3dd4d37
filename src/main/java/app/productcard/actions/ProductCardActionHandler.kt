/*
 * Maps each product card UI click to one effect: a dispatch to the product card view model, a
 * router call, or analytics followed by navigation or a URL open. The caller passes in the cart
 * flags, router, analytics and context, so the handler reads only the view model's current state.
 */
package app.productcard.actions

import android.content.Context
import app.productcard.ProductCardAnalytics
import app.productcard.WeldaToEvent as ProductCardRouter
import app.productcard.ProductCardState
import ru.x5.feature_store_product_card.mvi.ProductCardAction
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel
import app.core3.openUrl
import belrodex.StoreAnalytics

/**
 * Обработчик действий карточки товара
 */
internal fun ProductCardUiAction.handleAction(
    productCardStore: ProductCardViewModel,
    router: ProductCardRouter,
    isAddedToCart: Boolean,
    isCanAdded: Boolean,
    analytics: ProductCardAnalytics,
    context: Context,
    storeCoreAnalytics: StoreAnalytics
) {
    when (this) {
        ProductCardUiAction.ReduceGoodsClick -> {
            productCardStore.dispatch(ProductCardAction.ReduceGoods)
        }
        ProductCardUiAction.AddGoodsClick -> {
            // Analytics is sent before the branch below, so every sticky add click is tracked
            // whatever follows; the cast requires the current state to be a ProductCardState.
            analytics.trackStickyAddClick(
                (productCardStore.state.value as ProductCardState).productId
            )

            // Only isCanAdded true with isAddedToCart false opens the cart; the three other flag
            // combinations dispatch AddGoods instead.
            if (isCanAdded && !isAddedToCart) {
                router.openCart()
            } else {
                productCardStore.dispatch(ProductCardAction.AddGoods)
            }
        }
        ProductCardUiAction.DisableWarningClick -> {
            productCardStore.dispatch(ProductCardAction.DisableWarning)
        }
        ProductCardUiAction.BackClick -> {
            router.goBack()
        }
        is ProductCardUiAction.LoadClick -> {
            productCardStore.dispatch(ProductCardAction.Load(productCardStore.state.value.location))
        }
        is ProductCardUiAction.ShareClick -> {
            analytics.trackContentActionShare(
                (productCardStore.state.value as ProductCardState).productId
            )
            // The share is tracked first, then the shareUrl from the same state is opened through
            // the context.
            context.openUrl(
                url = (productCardStore.state.value as ProductCardState).shareUrl
            )
        }
        ProductCardUiAction.CloseClick -> router.close()
    }
}
