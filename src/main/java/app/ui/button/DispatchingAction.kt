/*
 * Packs many two-operand actions into one no-argument function object, picked by an integer id.
 * invoke casts first and second to the types its branch needs, then either delegates to a named
 * function or runs an inline block, and returns that result. The inline blocks replay movable
 * content, run a callback when a reference count is zero, record a slot set's occupied elements,
 * cut the path out of a URL, or build lazy list and grid item providers. The object holds no state
 * beyond its three fields, so each call redoes the work and builds new objects.
 */
package app.ui.button

import analytics.SearchAnalytics
import app.analytics2.UpdateAnalyticsEvent
import atomic.AtomicInt
import cart.CartPrefs
import app.checkout.CheckoutHandle
import app.checkout.CheckoutScreen
import collection.SlotSet
import collections.EmptyMap
import app.content.AppContentKt
import app.content.UpdateScreens
import coroutines.Job
import app.food.ui.FoodScreenKt
import app.food.ui.ProductCardKt
import fooditem.FoodItem
import http.UrlParser
import lazygrid.LazyGridContent
import lazygrid.LazyGridItemList
import lazygrid.LazyGridItemProviderImpl
import lazykeys.ItemKeyMapper
import lazylayout.CampaignSettings
import lazylayout.LazyRangeState
import app.lazy.LazyItemList
import app.lazy.LazyItemProviderImpl
import lazylist.LazyListContent
import app.main.MainStore
import feature.main.MainNavigationKt
import app.recipe.order.VelmeZaProduct
import app.recipe.order.VelmeZaSuggestedProduct
import app.velmeza.ui2.ProductRowKt
import app.velmeza.ui2.SuggestedProductKt
import personaldata.PersonalDataState
import productcard.ProductCard
import search.ui.ProductSearchComposables
import app.profile.ui.PersonalDataViewKt
import app.promocode.event.PromocodeBottomSheetContent
import app.promocode.UgcPromoCode
import ranges.ItemRange
import recipe.order.ui.VelmeZaViewKt
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState
import ru.x5.feature_tag_feed.mvi.TagFeedState
import ru.x5.food.MainActivity
import ru.x5.food.mvi.ActivityStore
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.config.RemoteConfigOptions
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.di.ServiceLocator
import androidx.compose.runtime.Composer
import runtime.MovableContentReference
import runtime.PendingCallback
import app.core.State
import runtime.Tag
import runtime.ValueRecorder
import app.saveable.ContentColor
import saveable.SaveableRegistry
import searchevents.SearchEventDispatcher
import belrodex.StoreAnalytics
import storecart.StoreCartDependencies
import cartscreen.StoreCartScreenComposables
import sync.RefCountHolder
import tabs.TabsNavigationContract
import tagfeed.TagFeedActions
import ugcmodel.UgcRecipeViewModel
import app.ingredients.ui.UgcRecipeViewKt
import update.InAppUpdateViewModel
import videocover.VideoCoverViewKt
import videostore.VideoCoverStore

/**
 * The id must agree with what first and second hold. A value of the wrong type makes the cast in
 * its branch throw ClassCastException when invoke runs, not when the object is built.
 */
class DispatchingAction(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    /**
     * An id outside 0 to 28, negatives included, falls to the else branch and opens a checkout
     * session.
     */
    override fun invoke(): Any? {
        return when (id) {
            // With a null state the callback still runs; only LOADING suppresses it.
            0 -> onClickUnlessLoading(
                first as ButtonState?,
                second as () -> Unit,
            )
            1 -> PromocodeBottomSheetContent.dispatchCheck(
                first as Function1<*, *>,
                second as UgcPromoCode,
            )
            // Only this branch passes second uncast, so any value, null included, reaches the
            // repository factory.
            2 -> ServiceLocator.createRemoteConfigRepository(
                first as ServiceLocator,
                second,
            )
            3 -> ServiceLocator.createHttpClient(
                first as ServiceLocator,
                second as X5MediaEnvironment,
            )
            4 -> ServiceLocator.createRemoteConfigDataSource(
                first as ServiceLocator,
                second as RemoteConfigSerializer,
            )
            5 -> ServiceLocator.createRemoteConfigOptionsStore(
                first as RemoteConfigOptions,
                second as ServiceLocator,
            )
            6 -> MainNavigationKt.openDetails(
                first as MainStore,
                second as SearchAnalytics,
            )
            7 -> FoodScreenKt.onItemSelected(
                first as Function1<*, *>,
                second as FoodItem,
            )
            8 -> ProductCardKt.openProductCard(
                first as StoreAnalytics,
                second as ProductCard,
            )
            9 -> UgcRecipeViewKt.removeSelectedIngredient(
                first as UgcRecipeViewModel,
                second as Tag,
            )
            10 -> VideoCoverViewKt.emitCoverEventEntry(
                first as VideoCoverStore,
                second as Function1<*, *>,
            )
            11 -> AppContentKt.allowVpnSnackbar(
                first as Job,
                second as ActivityStore,
            )
            12 -> UpdateScreens.onSoftUpdateConfirmed(
                first as UpdateAnalyticsEvent,
                second as InAppUpdateViewModel,
            )
            13 -> UpdateScreens.onForceUpdateRequested(
                first as UpdateAnalyticsEvent,
                second as Tag,
            )
            14 -> MainActivity.createTabsFlowAlt(
                first as TabsNavigationContract,
                second as MainActivity,
            )
            15 -> {
                // Runs the reference's content with its stored locals and parameter through the
                // given composer. Any result is dropped and Unit is returned.
                val composer = first as Composer
                val state0 = second as MovableContentReference
                composer.invokeMovableContent(state0.content, state0.locals, state0.parameter, true)
                Unit
            }
            16 -> {
                val state = first as RefCountHolder
                val contentLambda = second as PendingCallback
                // The callback runs only while the holder's count reads exactly zero. A count of
                // 1, for example, makes this branch a no-op.
                if ((state.refCount as AtomicInt).get() == 0) {
                    contentLambda.invoke()
                }
                Unit
            }
            17 -> {
                val contentLambda = first as SlotSet
                val composerFn = second as ValueRecorder
                val values = contentLambda.elements
                val metadata = contentLambda.metadata
                // index is the last group to visit. A metadata array shorter than 2 makes it
                // negative, so nothing is recorded.
                val index = metadata.size - 2
                // Walks every metadata group and records the elements of the occupied slots.
                if (index >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var groupHigh = metadata[groupIndex]
                        // The whole group is skipped only when all eight of its bytes match the
                        // mask pattern. Otherwise each byte is checked one by one below.
                        val nonOccupied = (groupHigh.inv() shl 7) and groupHigh and -0x7f7f7f7f7f7f7f80L
                        if (nonOccupied != -0x7f7f7f7f7f7f7f80L) {
                            // Every group before index scans 8 slots, and the group at index scans
                            // 7. With metadata of size 3, index is 1: group 0 gives (0 - 1).inv()
                            // = 0, so 8 slots; group 1 gives (0).inv() = -1, whose top bit yields
                            // 1, so 7 slots.
                            val slotCount = 8 - ((groupIndex - index).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                val low = groupHigh and 0xffL
                                // A low byte under 128 marks an occupied slot. Its element sits at
                                // groupIndex * 8 + slot, so group 2, slot 3 reads values[19].
                                if (low < 128L) {
                                    composerFn.record(values[(groupIndex shl 3) + slot])
                                }
                                // Shifting by one byte brings the next slot's marker into the low
                                // 8 bits.
                                groupHigh = groupHigh shr 8
                            }
                            // Only the final group has fewer than 8 slots, so this ends the walk
                            // after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // This ends the walk at the final group when that group was skipped by the
                        // mask test.
                        if (groupIndex == index) {
                            break
                        }
                        groupIndex++
                    }
                }
                Unit
            }
            18 -> ProductSearchComposables.createSearchStore(
                first as String,
                second as SearchEventDispatcher,
            )
            19 -> StoreCartScreenComposables.provideStoreCartRepository(
                first as StoreCartDependencies,
                second as CartPrefs,
            )
            20 -> TagFeedActions.startFeed(
                first as TagFeedState,
                second as String,
            )
            21 -> {
                val keys = first as State<*>
                val listState = second as LazyItemList
                // The current list content is read from the state on every call, so each provider
                // matches the latest content.
                val list = keys.value as LazyListContent
                // The key mapper pairs the position's nearest item range with that content. A new
                // provider is returned each time.
                val keyMapper = ItemKeyMapper(listState.position.nearestRangeState.value as ItemRange, list)
                LazyItemProviderImpl(listState, list, keyMapper)
            }
            22 -> VelmeZaViewKt.emitItemClick(
                first as VelmeZaState.ProductCardState,
                second as Function1<*, *>,
            )
            23 -> CampaignSettings(
                first as SaveableRegistry,
                EmptyMap.INSTANCE,
                second as ContentColor,
            )
            24 -> PersonalDataViewKt.emitDataIdChangeEntry(
                first as Function1<*, *>,
                second as PersonalDataState,
            )
            25 -> ProductRowKt.onProductClick(
                first as Function1<*, *>,
                second as VelmeZaProduct,
            )
            26 -> SuggestedProductKt.invokeSuggestedProductAction(
                first as Function1<*, *>,
                second as VelmeZaSuggestedProduct,
            )
            27 -> {
                val path = first as ArrayList<*>
                val uri = second as UrlParser
                val url = uri.urlString
                // Path part of the URL: from the first '/' after the scheme up to the query or fragment.
                val startNonSourcePrefix = if (path.isEmpty()) -1 else url.indexOf('/', uri.protocol.name.length + 3)
                if (startNonSourcePrefix != -1) {
                    val endNonSourcePrefix = url.indexOfAny(charArrayOf('?', '#'), startNonSourcePrefix)
                    // With no query or fragment, the path runs to the end of the URL.
                    if (endNonSourcePrefix == -1) {
                        url.substring(startNonSourcePrefix)
                    } else {
                        url.substring(startNonSourcePrefix, endNonSourcePrefix)
                    }
                } else {
                    ""
                }
            }
            28 -> {
                val state = first as State<*>
                val viewModel = second as LazyGridItemList
                val list = state.value as LazyGridContent
                // This does the same as the list provider branch, but for the grid. The nearest
                // range state must be a LazyRangeState, or the cast throws.
                val items = (viewModel.position.nearestRangeState as LazyRangeState).value as ItemRange
                val keyMapper = ItemKeyMapper(items, list)
                LazyGridItemProviderImpl(viewModel, list, keyMapper)
            }
            else -> CheckoutScreen.openSession(
                first as CheckoutHandle,
                second as String,
            )
        }
    }
}
