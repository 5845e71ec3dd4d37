package recipe.ingredients

import app.analytics4.ChangeAddressData
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.FieldInfo
import app.analytics4.InteractionEvent
import app.analytics4.Product
import app.recipe.order.VelmeZa
import app.recipe.order.VelmeZaProduct
import app.screens.Screen

/*
 * The recipe order (VelmeZa) analytics: the tracker's interface and the analytics model names
 * IngredientEventTracker (another version) uses, on app.analytics4's classes. Arguments map by the
 * order of the real fields and by what the other trackers send for the same events (clips'
 * IngredientsPopupEvent: E_COMMERCE, SHOW, feed id + screen class; the cart trackers: store type
 * "tcx").
 */

/** The recipe order screen's analytics events. */
internal interface VelmeZaEventTracker {
    fun clickToAdd(data: VelmeZa)

    fun showPopUp(data: VelmeZa?, recipeId: Int)

    fun checkbox(data: VelmeZa, nmCatalogItemNumber: Int)

    fun replaceIngredients(data: VelmeZa, nmId: Int, nmCatalogItemNumber: Int, portionCount: Int?)
}

/** context = fd_event_location (GUESS), eventScreen = the store type, featureArea = the category. */
internal fun AnalyticsBody(
    context: String? = null,
    eventScreen: String? = null,
    featureArea: FeatureArea? = null,
    interactionEvent: InteractionEvent? = null,
    eventDetails: EventDetails? = null,
    fieldInfo: FieldInfo? = null,
    changeAddressData: ChangeAddressData? = null,
) = app.analytics4.AnalyticsBody(
    eventLocation = context,
    storeType = eventScreen,
    eventCategory = featureArea,
    interactionEvent = interactionEvent,
    eventDetails = eventDetails,
    fieldInfo = fieldInfo,
    ecommerceInfo = changeAddressData,
)

/** eventType = the screen class, brokerId = the material's feed id. */
internal fun EventDetails(eventType: String? = null, brokerId: String? = null) =
    app.analytics4.EventDetails(feedId = brokerId, screenClass = eventType)

/** condition = the ingredient ids, amount = available options, summaryCount = p_id, option = event content. */
internal fun FieldInfo(
    condition: List<Int>? = null,
    option: String? = null,
    amount: Int? = null,
    summaryCount: Int? = null,
) = app.analytics4.FieldInfo(ingredientsId = condition, availableOptions = amount, pId = summaryCount, fdEventContent = option)

/** priceType = the product id, quantity = its quantity, feedId = its name. */
internal fun Product(priceType: Int? = null, quantity: String? = null, feedId: String? = null) =
    app.analytics4.Product(pId = priceType, pQntFact = quantity, pName = feedId)

internal fun ChangeAddressData(deliveryId: List<Product>? = null) =
    app.analytics4.ChangeAddressData(products = deliveryId)

/** The screen's analytics name, as the other trackers send it (viewName). */
internal val Screen.eventName: String
    get() = viewName

/** The number of suggested products to choose from (GUESS: sent as available options). */
internal val VelmeZaProduct.amount: Int
    get() = items.size
