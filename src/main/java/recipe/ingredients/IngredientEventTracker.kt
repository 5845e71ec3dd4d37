/*
 * Turns recipe-ingredient interactions into analytics events. Each of the four methods builds an
 * AnalyticsBody in the e-commerce feature area, with a recipe key from ContentKeys.keyFor, and
 * passes it to sendEvent along with the constructor's adapters list. No other state is kept, so
 * the calls may come in any order.
 */
package recipe.ingredients

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.ChangeAddressData
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.FieldInfo
import app.analytics4.InteractionEvent
import app.analytics4.Product
import app.article.ContentKeys
import app.article.ContentType
import app.recipe.order.VelmeZa
import app.screens.Screen

internal class IngredientEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : VelmeZaEventTracker, EventSender {

    /**
     * The event is a click from the pop_up context on the tcx screen, and this is the only method
     * here that sets context and eventScreen.
     */
    override fun clickToAdd(data: VelmeZa) {
        sendEvent(
            eventType = AnalyticsEvent.FD_CLICK_TO_ADD,
            body = AnalyticsBody(
                context = "pop_up",
                eventScreen = "tcx",
                featureArea = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    eventType = Screen.RECIPE_ORDER.eventName,
                    brokerId = ContentKeys.keyFor(ContentType.RECIPE, data.recipeId),
                ),
            ),
            adapters = adapters,
        )
    }

    /**
     * recipeId arrives separately because data may be null, and the recipe key is always built
     * from it, even when data is present.
     */
    override fun showPopUp(data: VelmeZa?, recipeId: Int) {

        // Holds the item counts of unmatched products in list order. For example, an unmatched
        // product with 5 and a matched one with 7 give [5]. If every product is matched the list
        // is empty, and a null data gives null.
        val cardCount = data?.products?.filterNot { it.isMatched }?.let { list ->
            list.map { it.itemsCount }
        }

        sendEvent(
            eventType = AnalyticsEvent.FD_POP_UP_INGREDIENTS,
            body = AnalyticsBody(
                featureArea = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.SHOW,
                eventDetails = EventDetails(
                    eventType = Screen.RECIPE_ORDER.eventName,
                    brokerId = ContentKeys.keyFor(ContentType.RECIPE, recipeId),
                ),
                fieldInfo = FieldInfo(
                    condition = cardCount,
                ),
            ),
            adapters = adapters,
        )
    }

    /**
     * The option is "activation" only when the first product whose itemsCount equals
     * nmCatalogItemNumber has a checkboxState.value of true. A false or null state, or no such
     * product, gives "deactivation".
     */
    override fun checkbox(data: VelmeZa, nmCatalogItemNumber: Int) {
        sendEvent(
            eventType = AnalyticsEvent.FD_CHECKBOX_INGREDIENTS,
            body = AnalyticsBody(
                featureArea = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    eventType = Screen.RECIPE_ORDER.eventName,
                    brokerId = ContentKeys.keyFor(ContentType.RECIPE, data.recipeId),
                ),
                fieldInfo = FieldInfo(
                    condition = listOf(nmCatalogItemNumber),
                    option = if (data.products.firstOrNull { it.itemsCount == nmCatalogItemNumber }?.checkboxState?.value == true) "activation" else "deactivation",
                ),
            ),
            adapters = adapters,
        )
    }

    override fun replaceIngredients(
        data: VelmeZa,
        nmId: Int,
        nmCatalogItemNumber: Int,
        portionCount: Int?,
    ) {

        // This is the first product whose itemsCount equals nmId, or null if none matches, and its
        // amount and selected suggestion feed the event.
        val productName = data.products.firstOrNull { it.itemsCount == nmId }
        val productTrackingList = listOf(
            Product(
                priceType = nmCatalogItemNumber,
                quantity = productName?.selectedSuggestedProduct?.let {
                    // Prefers weightVO and falls back to weight as text. The outer toString turns
                    // a missing product or suggestion into the string "null".
                    it.weightVO ?: it.weight.toString()
                }.toString(),
                feedId = productName?.selectedSuggestedProduct?.name,
            ),
        )
        val changeAddressData = ChangeAddressData(
            deliveryId = productTrackingList,
        )

        // Unlike the other events, this one names the replace screen. amount is null when no
        // product matched nmId, and portionCount passes through as summaryCount, null included.
        sendEvent(
            eventType = AnalyticsEvent.FD_REPLACE_INGREDIENTS,
            body = AnalyticsBody(
                featureArea = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    eventType = Screen.RECIPE_REPLACE_SCREEN.eventName,
                    brokerId = ContentKeys.keyFor(ContentType.RECIPE, data.recipeId),
                ),
                fieldInfo = FieldInfo(
                    condition = listOf(nmId),
                    amount = productName?.amount,
                    summaryCount = portionCount,
                ),
                changeAddressData = changeAddressData,
            ),
            adapters = adapters,
        )
    }
}
