/*
 * Defines the fixed set of tab destinations. Each one pairs a position taken from TabId, a badge
 * count read from theme settings, a subtitle and a destination path. Callers use navigate(), which
 * by default hands destination to NavDispatcher. Favorite and LiveStreams override navigate to
 * open a graph or a web page, so their destination stays empty. Object tabs are singletons, so
 * their badge counts are read once on first use, while class tabs read them again for each new
 * instance.
 */
package app.navigation3

import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.services2.TabId
import ui2.AppTheme

/**
 * route is an optional extra value: Cart passes its item count through it and LiveStreams passes a
 * fixed value, while the other tabs leave it null.
 */
sealed class TabDestination(
    val position: Int,
    val badgeCount: Int,
    val route: String? = null,
    val subtitle: String,
    val analyticsName: String? = null
) {

    /**
     * Path used by the default navigate(). Tabs that override navigate may leave it as an empty
     * string.
     */
    abstract val destination: String

    /** Marks a destination whose services tile is drawn outlined (ServicesSection); none is yet. */
    interface Outlined

    open fun navigate() {
        NavDispatcher.navigate(destination)
    }

    data object Favorite : TabDestination(
        position = FAVORITE_POSITION,
        badgeCount = AppTheme.settings.favoriteBadgeCount(),
        subtitle = "Favorite"
    ) {
        /**
         * Opens the whole favorite graph by name rather than a single route, which is why
         * destination is left empty.
         */
        override fun navigate() {
            NavDispatcher.navigateToGraph("favorite_graph")
        }

        override val destination: String = ""
    }

    /**
     * title labels the web screen; the live page URL is fixed and not taken from any field.
     */
    data class LiveStreams(
        private val title: String
    ) : TabDestination(
        position = LIVE_STREAMS_POSITION,
        badgeCount = AppTheme.settings.liveStreamsBadgeCount(),
        route = "New",
        subtitle = "LiveStreams",
    ) {
        override fun navigate() {
            NavDispatcher.navigate(
                Route.Web.buildPath(title, "https://app.example/live?webview")
            )
        }

        override val destination: String = ""
    }

    /**
     * link is used only as analyticsName; the chat page URL is fixed.
     */
    data class AIChatBot(
        private val title: String,
        val link: String
    ) : TabDestination(
        position = AI_CHAT_POSITION,
        badgeCount = AppTheme.settings.aiChatBadgeCount(),
        subtitle = "AIChatBot",
        analyticsName = link
    ) {

        /**
         * Builds the same web path that navigate() builds, so both the default dispatch and the
         * override reach the same page.
         */
        override val destination: String = Route.Web.buildPath(
            title,
            "https://app.example/avoka-bot/embed"
        )

        override fun navigate() {
            NavDispatcher.navigate(
                Route.Web.buildPath(
                    title,
                    "https://app.example/avoka-bot/embed"
                )
            )
        }
    }

    data class CreateRecipe(
        private val canCreateRecipe: Boolean
    ) : TabDestination(
        position = CREATE_RECIPE_POSITION,
        badgeCount = AppTheme.settings.createRecipeBadgeCount(),
        subtitle = "CreateRecipe"
    ) {
        /**
         * Chosen once at construction because the value is stored: true gives the recipe form
         * route, false gives the not-available screen.
         */
        override val destination: String =
            if (canCreateRecipe) {
                app.recipe.form.Route.Main.route
            } else {
                Route.UgcRecipeCreationNotAvailable.path
            }
    }

    /**
     * Selecting recipes opens the Fridge route.
     */
    data object RecipeSelection : TabDestination(
        position = RECIPE_SELECTION_POSITION,
        badgeCount = AppTheme.settings.recipeSelectionBadgeCount(),
        subtitle = "RecipeSelection"
    ) {
        override val destination: String = Route.Fridge.path
    }

    /**
     * Uses the weekly menu position rather than a position named after itself.
     */
    data object WelneVio : TabDestination(
        position = WEEKLY_MENU_POSITION,
        badgeCount = AppTheme.settings.welneVioBadgeCount(),
        subtitle = "WelneVio"
    ) {
        override val destination: String = Route.WelneVio.path
    }

    data object ShoppingList : TabDestination(
        position = SHOPPING_LIST_POSITION,
        badgeCount = AppTheme.settings.shoppingListBadgeCount(),
        subtitle = "ShoppingList"
    ) {
        override val destination: String = Route.ShoppingList.path
    }

    data class Cart(
        private val itemsCount: String?
    ) : TabDestination(
        route = itemsCount,
        position = CART_POSITION,
        badgeCount = AppTheme.settings.cartBadgeCount(),
        subtitle = "Cart"
    ) {
        override val destination: String = Route2.NewCart.route
    }

    /**
     * Opens the private profile route.
     */
    data object MyRecipes : TabDestination(
        position = MY_RECIPES_POSITION,
        badgeCount = AppTheme.settings.myRecipesBadgeCount(),
        subtitle = "MyRecipes"
    ) {
        override val destination: String = Route.ProfilePrivate.path
    }

    data object Shop : TabDestination(
        position = SHOP_POSITION,
        badgeCount = AppTheme.settings.shopBadgeCount(),
        subtitle = "Shop"
    ) {
        override val destination: String = Route2.MainCatalog.route
    }

    data object Orders : TabDestination(
        position = ORDERS_POSITION,
        badgeCount = AppTheme.settings.ordersBadgeCount(),
        subtitle = "Orders"
    ) {
        override val destination: String = Route2.Orders.route
    }

    data object Discounts : TabDestination(
        position = DISCOUNTS_POSITION,
        badgeCount = AppTheme.settings.discountsBadgeCount(),
        subtitle = "Discounts"
    ) {
        override val destination: String = Route.MySales.path
    }

    data object RandomRecipe : TabDestination(
        position = RANDOM_RECIPE_POSITION,
        badgeCount = AppTheme.settings.randomRecipeBadgeCount(),
        subtitle = "RandomRecipe"
    ) {
        // Resolved on every access rather than stored
        override val destination: String
            get() = Route.RandomRecipe.path
    }

    companion object {

        /**
         * Each position copies a TabId value; const requires those values to be compile-time
         * constants.
         */
        private const val LIVE_STREAMS_POSITION = TabId.LIVE_STREAMS
        private const val AI_CHAT_POSITION = TabId.AI_CHAT
        private const val CREATE_RECIPE_POSITION = TabId.CREATE_RECIPE
        private const val FAVORITE_POSITION = TabId.FAVORITE
        private const val RECIPE_SELECTION_POSITION = TabId.RECIPE_SELECTION
        private const val WEEKLY_MENU_POSITION = TabId.WEEKLY_MENU
        private const val SHOPPING_LIST_POSITION = TabId.SHOPPING_LIST
        private const val CART_POSITION = TabId.CART
        private const val MY_RECIPES_POSITION = TabId.MY_RECIPES
        private const val SHOP_POSITION = TabId.SHOP
        private const val ORDERS_POSITION = TabId.ORDERS
        private const val DISCOUNTS_POSITION = TabId.DISCOUNTS
        private const val RANDOM_RECIPE_POSITION = TabId.RANDOM_RECIPE

    }
}
