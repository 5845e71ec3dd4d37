/*
 * Turns each feed and recipe interaction into one analytics event, passed with the constructor's
 * tracker list. Each method builds a body through the private AnalyticsBody and EventDetails
 * helpers at the end of the file. These helpers take snake_case field names and map them onto the
 * real fields. The event, body and trackers then go to EventSender's sendEvent through a private
 * extension. The class holds no state but the tracker list, so the methods can be called in any
 * order.
 */
package app.feed

import app.analytics2.ContentSourceAnalyticsParams
import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.article.ContentType
import app.article.ContentKeys.keyFor
import app.screens.Screen
import app.eventparams.SearchType
import java.util.Locale

/**
 * The same list is handed on with every event. What happens with an empty list is decided inside
 * EventSender, not here.
 */
class FeedEventTracker(
    private val adapters: List<AnalyticsTracker>
) : EventTracker, EventSender {
    override fun trackAuthorScroll(
        feedId: String, screen: String, percent: Float
    ) {
        // percent is formatted to one decimal under Locale.US, so 12.34f becomes "12.3" with a dot
        // on any device locale. The object_title "author" is what tells this FD_SCROLL apart from
        // the other scroll events.
        sendEvent(
            event = AnalyticsEvent2.FD_SCROLL,
            payload = AnalyticsBody(
                object_id = EventDetails(
                    feedId = feedId, screen = screen
                ),
                object_title = "author",
                progress = String.format(Locale.US, "%.1f", percent)
            ),
            adapters = adapters
        )
    }

    /**
     * Same FD_SCROLL shape as trackAuthorScroll, labelled "comments". A format change made in only
     * one of these copies would make the scroll events disagree.
     */
    override fun trackCommentsScroll(
        feedId: String, screen: String, percent: Float
    ) {
        sendEvent(
            event = AnalyticsEvent2.FD_SCROLL,
            payload = AnalyticsBody(
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                object_title = "comments",
                progress = String.format(Locale.US, "%.1f", percent)
            ),
            adapters = adapters
        )
    }

    override fun trackReadMore(
        feedId: String, screen: String, percent: Float, params: ContentSourceAnalyticsParams?
    ) {
        // When params is null, response_content_source and so contentSource stay null, and the
        // event is still sent.
        sendEvent(
            event = AnalyticsEvent2.FD_SCROLL,
            payload = AnalyticsBody(
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                object_title = "read_more",
                progress = String.format(Locale.US, "%.1f", percent),
                response_content_source = params?.getResponseContentSource()
            ),
            adapters = adapters
        )
    }

    /**
     * This is the only method whose feedId may be null, and that null passes through to
     * EventDetails unchanged.
     */
    override fun clickOnBreadcrumb(
        feedId: String?, screen: String, btnText: String,
        searchParams: Map<String, List<String>>?,
        sortType: String
    ) {
        // search_string is always SearchType.ADVANCED.value, whatever arguments are passed.
        // btnText goes to object_type and sortType to object_subtitle.
        sendEvent(
            event = AnalyticsEvent2.FD_SEARCH_RESULTS,
            payload = AnalyticsBody(
                object_type = btnText,
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                search_string = SearchType.ADVANCED.value,
                search_param = searchParams,
                object_subtitle = sortType
            ),
            adapters = adapters
        )
    }

    /**
     * Another FD_SCROLL copy, labelled "ingredients_calculator" and using the same one-decimal
     * Locale.US progress.
     */
    override fun trackIngredientsCalculatorScroll(
        feedId: String, screen: String, percent: Float
    ) {
        sendEvent(
            event = AnalyticsEvent2.FD_SCROLL,
            payload = AnalyticsBody(
                object_id = EventDetails(
                    feedId = feedId, screen = screen
                ),
                object_title = "ingredients_calculator",
                progress = String.format(Locale.US, "%.1f", percent)
            ),
            adapters = adapters
        )
    }

    override fun trackStepByStepRecipe(
        feedId: String, screen: String,
        percent: Float, eventContent: String
    ) {
        // eventContent travels as object_name. It reaches the body's eventContent only because no
        // object_type is passed here.
        sendEvent(
            event = AnalyticsEvent2.FD_SCROLL,
            payload = AnalyticsBody(
                object_name = eventContent,
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                object_title = "step_by_step_recipe",
                progress = String.format(Locale.US, "%.1f", percent)
            ),
            adapters = adapters
        )
    }

    override fun trackPortionsChange(
        changePortions: EventTracker.PortionChange,
        feedId: String, screen: String
    ) {
        // changePortions.name supplies "add" or "remove" as the event content, while "portions"
        // lands in eventContext.
        sendEvent(
            event = AnalyticsEvent2.FD_PRODUCT_LIST,
            payload = AnalyticsBody(
                object_title = "portions",
                object_name = changePortions.name,
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                event_details = InteractionEvent.CLICK
            ),
            adapters = adapters
        )
    }

    override fun trackRecipeAlertClose(position: Int) {
        // The feed id comes from keyFor with the recipe content type and the position. The screen
        // is fixed to Screen.RECIPE.viewName.
        sendEvent(
            event = AnalyticsEvent2.FD_SHOPPING_LIST,
            payload = AnalyticsBody(
                object_block = "recipe_alert",
                object_name = "close",
                object_id = EventDetails(
                    feedId = keyFor(
                        contentType = ContentType.RECIPE,
                        id = position
                    ),
                    screen = Screen.RECIPE.viewName
                ),
                event_details = InteractionEvent.CLICK
            ),
            adapters = adapters
        )
    }

    override fun trackGoToList(position: Int, alert: Boolean) {
        // alert picks the location. True gives "recipe_alert", the same block as
        // trackRecipeAlertClose, and false gives "recipe".
        sendEvent(
            event = AnalyticsEvent2.FD_SHOPPING_LIST,
            payload = AnalyticsBody(
                object_block = if (alert) "recipe_alert" else "recipe",
                object_type = "go_to_list",
                object_id = EventDetails(
                    feedId = keyFor(
                        contentType = ContentType.RECIPE,
                        id = position
                    ),
                    screen = Screen.RECIPE.viewName
                ),
                event_details = InteractionEvent.CLICK
            ),
            adapters = adapters
        )
    }

    override fun trackIconClick(feedId: String, screen: String) {
        // Only content "icon", the ids and CLICK are set, so every other body field stays null.
        sendEvent(
            event = AnalyticsEvent2.FD_PRODUCT_LIST,
            payload = AnalyticsBody(
                object_type = "icon",
                object_id = EventDetails(
                    feedId = feedId,
                    screen = screen
                ),
                event_details = InteractionEvent.CLICK
            ),
            adapters = adapters
        )
    }

    override fun velmeZaClick(position: Int, screen: Screen) {
        // Unlike the two shopping-list events, the screen comes from the caller. The body also
        // sets the e-commerce feature area and isConversion to true.
        sendEvent(
            event = AnalyticsEvent2.FD_RECIPE_ORDER_BUTTON,
            payload = AnalyticsBody(
                object_block = "sticky_button",
                object_id = EventDetails(
                    feedId = keyFor(ContentType.RECIPE, position),
                    screen = screen.viewName
                ),
                event_details = InteractionEvent.CLICK,
                feature_area = FeatureArea.E_COMMERCE,
                is_advertisement = true
            ),
            adapters = adapters
        )
    }
}

/**
 * The events above name the fd_* fields as the analytics schema did before (object_id, progress,
 * ...). This sends each under the field FeedTracker2 and the other trackers use for it.
 */
private fun EventSender.sendEvent(event: AnalyticsEvent2, payload: AnalyticsBody, adapters: List<AnalyticsTracker>) =
    sendEvent(eventType = event, body = payload, adapters = adapters)

/**
 * Renames screen to screenClass. Both arguments are nullable, and only clickOnBreadcrumb's feedId
 * ever passes null.
 */
private fun EventDetails(feedId: String?, screen: String?) = EventDetails(feedId = feedId, screenClass = screen)

/**
 * Every parameter defaults to null, so each call fills only its own fields. eventContent takes
 * object_type and falls back to object_name, so if both were given object_name would be dropped;
 * no call in this file passes both. The snake_case argument names are what make the calls above
 * resolve to this helper rather than the AnalyticsBody constructor.
 */
private fun AnalyticsBody(
    object_id: EventDetails? = null,
    object_title: String? = null,
    object_type: String? = null,
    object_name: String? = null,
    object_block: String? = null,
    object_subtitle: String? = null,
    progress: String? = null,
    response_content_source: String? = null,
    search_string: String? = null,
    search_param: Map<String, List<String>>? = null,
    event_details: InteractionEvent? = null,
    feature_area: FeatureArea? = null,
    is_advertisement: Boolean? = null,
) = AnalyticsBody(
    eventDetails = object_id,
    eventContext = object_title,
    eventContent = object_type ?: object_name,
    eventLocation = object_block,
    sortingInfo = object_subtitle,
    scrollDepth = progress,
    contentSource = response_content_source,
    searchType = search_string,
    searchParams = search_param,
    interactionEvent = event_details,
    eventCategory = feature_area,
    isConversion = is_advertisement,
)
