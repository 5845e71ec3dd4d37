package ru.x5.feature_store.subcategory.mvi

import app.analytics4.CatalogLevel
import app.cart2.CartModel
import app.error.AppError
import app.location.LocationStorage
import app.preferences.StateHolder
import app.screens.Screen
import app.store.subcategory.SubCategoryDependencies
import app.store.subcategory.SubCategoryInteractor
import app.store.subcategory.SubCategoryState
import app.storecart2.ErrorDefaults
import app.storecart2.StoreCartRepository
import belrodex.StoreAnalytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// SubCategoryStore's names (another version of its collaborators) pointed at the real ones, as
// CategoryStore/StoreSearchStore call them.

/** copy with the loading flag under the name the store uses. */
internal fun SubCategoryState.copy(
    error: AppError? = this.error,
    isLoading: Boolean,
    isSuccess: Boolean = this.isSuccess,
): SubCategoryState = copy(error = error, loading = isLoading, isSuccess = isSuccess)

/** The next page of products (the store delegates SubCategoryInteractor to its interactor). */
internal suspend fun SubCategoryInteractor.resolveState(state: SubCategoryState, withCart: Boolean = false): SubCategoryState =
    loadProducts(state, withCart)

internal suspend fun StoreCartRepository.addToCart(goodsId: Int, storeId: Int) = addGoods(goodsId, storeId)

internal suspend fun StoreCartRepository.removeFromCart(goodsId: Int, storeId: Int) = reduceGoods(goodsId, storeId)

internal suspend fun StoreCartRepository.observeCart(collector: FlowCollector<CartModel?>): Nothing =
    observeCartModel(collector)

internal suspend fun StoreCartRepository.loadStoreCart(storeId: Int) = initCartIfNeed(storeId)

internal val SubCategoryDependencies.storeLocationManager: LocationStorage get() = locationStorage

internal fun LocationStorage.observeLocation() = getState()

internal fun StateHolder.observeAgeConfirmed(): StateFlow<Boolean> = observeAgeConfirmation()

/** Opening the cart: the cart view and the cart button click, as CategoryStore tracks them. */
internal fun StoreAnalytics.trackOpenCart(cart: CartModel?, screen: Screen, catalogLevel: String?) =
    trackCartView(cart, screen, catalogLevel)

internal fun StoreAnalytics.trackScreenView(screen: Screen, catalogLevel: String?) =
    trackCartButtonClick(screen, catalogLevel)

internal fun StoreAnalytics.trackAddToCart(cart: CartModel?, productId: Int, screen: Screen, catalogLevel: String?) =
    addToCart(cart = cart, velmeZa = null, goodsId = productId, analyticsScreen = screen, cartChangeSource = catalogLevel)

/** Adding failed: the add-goods error texts. */
internal val ErrorDefaults.loadTitle: Int get() = addGoodsTitle
internal val ErrorDefaults.loadMessage: Int get() = addGoodsMessage
internal val ErrorDefaults.reduceTitle: Int get() = reduceGoodsTitle
internal val ErrorDefaults.reduceMessage: Int get() = reduceGoodsMessage
