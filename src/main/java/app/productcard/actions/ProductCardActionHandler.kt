package app.productcard.actions

import android.content.Context
import app.productcard.ProductCardAnalytics
import app.productcard.ProductCardRouter
import ff0.ProductCardState
import ru.x5.feature_store_product_card.mvi.ProductCardAction
import ru.x5.feature_store_product_card.mvi.ProductCardViewModel
import app.core3.UrlOpener
import belrodex.StoreAnalytics

/**
 * Обработчик действий карточки товара
 */
fun ProductCardUiAction.handleAction(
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
            productCardStore.sendAction(ProductCardAction.ReduceGoods)
        }
        ProductCardUiAction.AddGoodsClick -> {
            // The product is tracked before the branch, so every add tap is recorded. The cast
            // throws if the store state is not a ProductCardState.
            analytics.trackAddClick(
                (productCardStore.state.value as ProductCardState).product
            )

            // Opens the cart only when adding is allowed and the item is not yet in it. Every
            // other combination sends AddGoods to the store.
            if (isCanAdded && !isAddedToCart) {
                router.openCart()
            } else {
                productCardStore.sendAction(ProductCardAction.AddGoods)
            }
        }
        ProductCardUiAction.DisableWarningClick -> {
            productCardStore.sendAction(ProductCardAction.DisableWarning)
        }
        ProductCardUiAction.BackClick -> {
            router.goBack()
        }
        is ProductCardUiAction.LoadClick -> {
            productCardStore.sendAction(ProductCardAction.Load(goodsId))
        }
        is ProductCardUiAction.ShareClick -> {
            // The share is tracked before the share URL is opened.
            analytics.trackShareClick(
                (productCardStore.state.value as ProductCardState).product
            )
            UrlOpener.open(
                context = context,
                url = (productCardStore.state.value as ProductCardState).shareUrl
            )
        }
        ProductCardUiAction.CloseClick -> router.close()
    }
}
