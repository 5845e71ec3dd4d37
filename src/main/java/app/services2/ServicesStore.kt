/*
 * A ViewModel that builds the Services screen's tile lists and handles tile clicks. On creation it
 * takes one snapshot of the app config and starts two coroutines. The first reads the cart's
 * current value and builds all three lists. The second collects the cart flow and rebuilds only
 * the shop list, so the cart badge tracks the item count. A click is reported to analytics before
 * the tapped destination navigates.
 */
package app.services2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ServicesAnalytics
import app.analytics2.ServicesAnalytics.Events.ServiceClicked
import app.analytics2.ServicesAnalytics.Events.ServiceClicked.Properties.ServiceType
import app.config.RemoteConfigAccess
import app.config.ConfigRepository
import app.config2.AppConfig
import app.core.R as CoreR
import app.di.Injector
import app.navigation3.TabDestination
import app.settings2.StateStore
import app.flags.FeatureToggle
import app.storecart2.StoreCartRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class ServicesStore(
    private val application: Application,
    configRepository: ConfigRepository,
    private val storeCartRepository: StoreCartRepository,
    private val checkUgcRecipeCreationAvailabilityUseCase: FeatureToggle,
    private val getAIChatbotConfigUseCase: RemoteConfigAccess,
) : ViewModel() {
    /**
     * Starts with empty lists, and the coroutines below replace them through updateState.
     */
    val state: StateStore<ServicesState> = StateStore(ServicesState())

    init {
        // The config is read once and reused by both jobs
        val appConfig = configRepository.config.value
        viewModelScope.launch {
            // Reads the cart's current value without waiting for an emission, and a null cart
            // counts as zero items.
            val cart = storeCartRepository.cartFlow().value
            val itemsCount = cart?.items?.size ?: 0
            state.updateState { reduceState(it, appConfig, itemsCount) }
        }
        viewModelScope.launch {
            // Keeps collecting until viewModelScope is cancelled when the ViewModel is cleared.
            storeCartRepository.cartFlow().collect { cart ->
                val itemsCount = cart?.items?.size ?: 0
                state.updateState { reduceCartState(it, appConfig, itemsCount) }
            }
        }
    }

    /**
     * Example: with discounts enabled and 3 cart items, the result is Discounts, ShoppingList,
     * Shop, Cart("3"), Orders.
     */
    private fun buildItemsFor(
        config: AppConfig?,
        itemsCount: Int,
    ): ImmutableList<TabDestination> {
        // Cart badge: hidden when empty, capped at "99+"
        val cartTitle =
            when {
                // Exactly 99 still shows "99", and 100 or more shows "99+".
                itemsCount > 99 -> "99+"
                itemsCount == 0 -> null
                else -> itemsCount.toString()
            }

        val items =
            ArrayList<TabDestination>(4).apply {
                add(TabDestination.ShoppingList)
                add(TabDestination.Shop)
                add(TabDestination.Cart(itemsCount = cartTitle))
                add(TabDestination.Orders)
                if (config?.discountsEnabled == true) {
                    // Inserting at index 0 puts Discounts first, and a null config leaves it out.
                    add(0, TabDestination.Discounts)
                }
            }.toImmutableList()
        return items
    }

    /**
     * Builds a whole new state and never reads current, so a shop list set earlier by the
     * collector is replaced too.
     */
    private fun reduceState(
        current: ServicesState,
        config: AppConfig?,
        itemsCount: Int,
    ) = with(current) {
        // The toggle only decides whether the CreateRecipe tile allows creation; the tile itself
        // is always listed.
        val ugcCreateRecipeAvailable = checkUgcRecipeCreationAvailabilityUseCase()
        val cookbookServices =
            persistentListOf(
                TabDestination.CreateRecipe(canCreateRecipe = ugcCreateRecipeAvailable),
                TabDestination.Favorite,
                TabDestination.MyRecipes,
            )

        val shopServices = buildItemsFor(config, itemsCount)

        val weeklyServicesList =
            arrayListOf<TabDestination>(
                TabDestination.WelneVio,
                TabDestination.RecipeSelection,
            )

        // The weekly order is WelneVio, RecipeSelection, then the optional AIChatBot, RandomRecipe
        // and the optional LiveStreams, so with both flags off it has three entries.
        if (getAIChatbotConfigUseCase.isEnabled) {
            weeklyServicesList +=
                TabDestination.AIChatBot(
                    title = application.getString(CoreR.string.chat_with_assistant_button_title),
                    link = "https://app.example/avoka-bot/embed",
                )
        }

        weeklyServicesList +=
            TabDestination.RandomRecipe

        if (config?.streams?.active == true) {
            weeklyServicesList +=
                TabDestination.LiveStreams(
                    title = application.getString(R.string.bonus_program_title),
                )
        }

        ServicesState(
            cookbookServices = cookbookServices,
            shopServices = shopServices,
            weeklyServices = weeklyServicesList.toImmutableList(),
        )
    }

    /**
     * Keeps the cookbook and weekly lists from current and swaps in a shop list rebuilt for the
     * new count.
     */
    private fun reduceCartState(
        current: ServicesState,
        config: AppConfig?,
        itemsCount: Int,
    ) = current.copy(
        shopServices = buildItemsFor(config, itemsCount),
    )

    private fun trackServiceClick(event: ServicesViewEvent.ServiceClick) {
        val analytics = Injector.get(ServicesAnalytics::class.java)
        // Newlines in the block title become spaces, so the analytics value stays on one line.
        val blockTitle = application.getString(event.blockTitle).replace("\n", " ")
        // There is no else branch, so a new TabDestination type stops this from compiling until it
        // is given a ServiceType.
        val serviceType =
            when (event.item) {
                is TabDestination.CreateRecipe -> ServiceType.UGC
                is TabDestination.Cart -> ServiceType.CART
                TabDestination.Discounts -> ServiceType.DISCOUNTS
                TabDestination.Favorite -> ServiceType.FAVORITE
                is TabDestination.LiveStreams -> ServiceType.BROADCAST
                TabDestination.MyRecipes -> ServiceType.MY_RECIPES
                TabDestination.Orders -> ServiceType.ORDERS
                TabDestination.RandomRecipe -> ServiceType.RECIPE_RANDOM
                TabDestination.RecipeSelection -> ServiceType.WHAT_TO_COOK
                TabDestination.Shop -> ServiceType.STORE
                TabDestination.ShoppingList -> ServiceType.SHOPPING_LIST
                TabDestination.WelneVio -> ServiceType.WEEK_MENU
                is TabDestination.AIChatBot -> ServiceType.AI_CHATBOT
            }
        analytics.track(ServiceClicked(blockTitle, serviceType))
    }

    fun onViewEvent(event: ServicesViewEvent) =
        when (event) {
            is ServicesViewEvent.ServiceClick -> {
                // Tracking runs before navigate(), so the click is recorded before the destination
                // changes.
                trackServiceClick(event)
                event.item.navigate()
            }
        }
}
