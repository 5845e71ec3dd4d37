/*
 * Models shopping-list user actions as analytics events, each a variant of the sealed Interaction
 * type that turns its constructor values into an AnalyticsBody. Every variant exposes payload
 * through a getter, so the body is rebuilt from the stored fields on each read rather than cached.
 * Seven of the nine variants also override isTrackable with a guard over their inputs, and the
 * other two keep the TrackableEvent default. Small inline value classes and the ActionType enum
 * give typed wrappers for the ints and strings these variants take.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent

/**
 * The EventHandler type argument is the nested Interaction hierarchy declared below.
 */
sealed interface ShoppingListEvent: EventHandler<ShoppingListEvent.Interaction> {

    /**
     * Being sealed, Interaction has all its variants declared here, so a when over it can be
     * exhaustive without an else branch.
     */
    sealed interface Interaction : TrackableEvent {
        /**
         * eventContent comes from the enum's string, so ADD_PRODUCT yields "add_product";
         * isTrackable is left to the TrackableEvent default.
         */
        data class ClickOnAddProductOrFindRecipe(
            private val action: ActionType
        ) : Interaction {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "list",
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = action.payload,
                    eventDetails = EventDetails(screenClass = Screen.SHOPPING_LIST.viewName)
                )
        }

        data class DecreasePortions(
            private val portions: Portions,
            private val recipeId: RecipeId,
            private val feedId: String,
            private val analyticsScreen: Screen = Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET
        ) : Interaction {
            /**
             * Tracked only while the portion count is at least 1: a value of 0 or below gives
             * false, and 1 gives true.
             */
            override fun isTrackable(): Boolean
                = portions.value >= 1

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "ingredients_view",
                    eventContext = "portions",
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = "remove",
                    eventDetails = EventDetails(feedId = feedId, screenClass = analyticsScreen.viewName)
                )
        }

        data class IncreasePortions(
            private val portions: Portions,
            private val recipeId: RecipeId,
            private val feedId: String,
            private val analyticsScreen: Screen = Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET
        ) : Interaction {
            /**
             * Tracked only up to 50 portions: 50 gives true and 51 gives false, with no lower
             * bound checked here.
             */
            override fun isTrackable(): Boolean
                = portions.value <= 50

            /**
             * Matches the DecreasePortions body except that eventContent is "add" instead of
             * "remove".
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "ingredients_view",
                    eventContext = "portions",
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = "add",
                    eventDetails = EventDetails(feedId = feedId, screenClass = analyticsScreen.viewName)
                )
        }

        /**
         * eventLocation becomes the event label and screenClass is passed through as a raw string,
         * unlike the Screen-typed variants, and eventContent is left unset.
         */
        data class DorbeRix(
            private val recipeId: RecipeId,
            private val feedId: String,
            private val eventLocation: String,
            private val screenClass: String
        ) : Interaction {

            /**
             * A recipe id of 0 or below makes this event untrackable.
             */
            override fun isTrackable(): Boolean
                = recipeId.value > 0

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = eventLocation,
                    eventContext = "add",
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(feedId = feedId, screenClass = screenClass)
                )
        }

        data class CheckedProduct(
            private val checkboxName: CheckboxName,
            private val recipeId: RecipeId,
            private val feedId: String
        ) : Interaction {

            /**
             * Both conditions must hold, so a name of only whitespace or a recipe id of 0 blocks
             * tracking.
             */
            override fun isTrackable(): Boolean
                = checkboxName.value.isNotBlank() && recipeId.value > 0

            /**
             * The checkbox name itself is sent as eventContext, and feedId and the screen name are
             * passed to EventDetails by position.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "ingredients_view",
                    eventContext = checkboxName.value,
                    interactionEvent = InteractionEvent.CHECKBOX_CHANGE,
                    eventContent = "activation",
                    eventDetails = EventDetails(
                        feedId,
                        Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET.viewName
                    )
                )
        }

        data class UncheckedProduct(
            private val checkboxName: CheckboxName,
            private val recipeId: RecipeId,
            private val feedId: String
        ) : Interaction {

            override fun isTrackable(): Boolean
                = checkboxName.value.isNotBlank() && recipeId.value > 0

            /**
             * Mirrors CheckedProduct with eventContent "deactivation" and the same two guards.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "ingredients_view",
                    eventContext = checkboxName.value,
                    interactionEvent = InteractionEvent.CHECKBOX_CHANGE,
                    eventContent = "deactivation",
                    eventDetails = EventDetails(
                        feedId,
                        Screen.ADDITION_TO_SHOPPING_LIST_BOTTOM_SHEET.viewName
                    )
                )

        }

        data class ClickOnDone(
            private val addedProductsCount: Int,
            private val addedProductList: List<String>
        ) : Interaction {
            /**
             * The count and the list are checked separately and never compared, so a count of 3
             * with two names still passes.
             */
            override fun isTrackable(): Boolean
                = addedProductsCount > 0 && addedProductList.isNotEmpty()

            /**
             * The count is turned into a string for eventContext, so 3 gives "3", and the names go
             * out as productList.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "add_products",
                    eventContext = addedProductsCount.toString(),
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = "add_to_list",
                    productList = addedProductList,
                    eventDetails = EventDetails(screenClass = Screen.ADD_CUSTOM_PRODUCT_SCREEN.viewName)
                )
        }

        /**
         * There is no isTrackable override, so whether this is sent rests on the TrackableEvent
         * default.
         */
        data object ClearShoppingList : Interaction {
            /**
             * Carries only a fixed label, context and screen, with no per-instance data, which
             * fits it being a data object.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "list",
                    eventContext = "remove_all",
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(screenClass = Screen.SHOPPING_LIST.viewName),
                )
        }

        data class TapOnShare(
            private val itemsCount: ItemsCount
        ) : Interaction {
            /**
             * A count of 0 is not tracked, while 4 items passes and is sent as eventContext "4".
             */
            override fun isTrackable(): Boolean
                = itemsCount.value > 0

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "navbar",
                    eventContext = itemsCount.value.toString(),
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = "share",
                    eventDetails = EventDetails(screenClass = Screen.SHOPPING_LIST.viewName)
                )
        }
    }

    /**
     * These inline value classes usually compile down to the bare wrapped value, yet stay distinct
     * types, so a recipe id cannot be passed where a portion count is expected.
     */
    @JvmInline
    value class CheckboxName(val value: String)

    @JvmInline
    value class Portions(val value: Int)

    @JvmInline
    value class RecipeId(val value: Int)

    @JvmInline
    value class ItemsCount(val value: Int)

    /**
     * Each constant's payload string is copied as is into eventContent by
     * ClickOnAddProductOrFindRecipe.
     */
    enum class ActionType(
        val payload: String
    ) {
        ADD_PRODUCT("add_product"),
        FIND_RECIPE("find_recipe"),
    }
}
