/*
 * Turns banner and discount-card interactions into AnalyticsBody events and passes each one, with
 * the adapter list, to sendEvent from EventSender. Render, impression, tech impression and banner
 * click share sendBannerEvent and go out as FD_BANNERS; card actions, card state and
 * trackClickBanner go out as FD_MY_DISCOUNTS. trackMaterialView alone skips sendEvent and calls
 * trackExternalLink on each adapter with a metadata map. The adapter list is the only state.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

class BannerEventTracker(
    private val adapters: List<AnalyticsTracker>
) : BannerTracker, EventSender {

    /**
     * Shared by the four banner callbacks, which differ only in the interaction type; the screen
     * is always MY_SALES and a null title becomes an empty string.
     */
    private fun sendBannerEvent(
        interactionEvent: InteractionEvent,
        source: String,
        idCompose: String?,
        businessCategories: String?,
        title: String?
    ) {
        // A missing or blank composition id falls back to the default banner format
        val context = idCompose?.takeIf { it.isNotBlank() } ?: "Large Native"
        val body = AnalyticsBody(
            interactionEvent = interactionEvent,
            eventContent = source,
            eventContext = context,
            eventLabel = businessCategories,
            eventDetails = EventDetails(
                screenName = Screen.MY_SALES.viewName
            ),
            title = title.orEmpty()
        )
        sendEvent(AnalyticsEvent.FD_BANNERS, body, adapters)
    }

    override fun trackRender(
        source: String,
        idCompose: String?,
        businessCategories: String?,
        title: String
    ) {
        sendBannerEvent(InteractionEvent.RENDER, source, idCompose, businessCategories, title)
    }

    override fun trackImpression(
        source: String,
        idCompose: String?,
        businessCategories: String?,
        title: String
    ) {
        sendBannerEvent(InteractionEvent.IMPRESSION, source, idCompose, businessCategories, title)
    }

    override fun trackTechImpression(
        source: String,
        idCompose: String?,
        businessCategories: String?,
        title: String
    ) {
        sendBannerEvent(InteractionEvent.TECH_IMPRESSION, source, idCompose, businessCategories, title)
    }

    override fun trackCardAction(
        idAd: String,
        idBanner: String,
        location: CardType,
        actionClick: ClickAction2
    ) {
        // Only COPY keeps its own interaction; every other click action is recorded as CLICK.
        val interactionEvent = if (actionClick == ClickAction2.COPY) InteractionEvent.COPY else InteractionEvent.CLICK
        // The banner id goes into content and the ad id into context.
        val body = AnalyticsBody(
            interactionEvent = interactionEvent,
            eventContent = idBanner,
            eventLabel = location.label,
            eventContext = idAd,
            eventDetails = EventDetails(
                screenName = Screen.MY_SALES.viewName
            )
        )
        sendEvent(AnalyticsEvent.FD_MY_DISCOUNTS, body, adapters)
    }

    override fun trackClickBanner(idAd: String, idBanner: String) {
        // Here the ad id goes into content and the banner id into context, the reverse of
        // trackCardAction, and the interaction is LOAD.
        val body = AnalyticsBody(
            interactionEvent = InteractionEvent.LOAD,
            eventContent = idAd,
            eventContext = idBanner,
            eventDetails = EventDetails(
                screenName = Screen.MY_SALES.viewName
            )
        )
        sendEvent(AnalyticsEvent.FD_MY_DISCOUNTS, body, adapters)
    }

    override fun trackBannerClick(
        source: String,
        idCompose: String?,
        businessCategories: String?,
        title: String
    ) {
        sendBannerEvent(InteractionEvent.CLICK, source, idCompose, businessCategories, title)
    }

    override fun trackCardState(isUnfold: Boolean, location: CardType, analyticsScreen: Screen) {
        // The fold state is sent as the string true or false, and the screen comes from the caller
        // rather than being fixed.
        val body = AnalyticsBody(
            interactionEvent = InteractionEvent.CLICK,
            eventLabel = location.label,
            eventDetails = EventDetails(
                screenName = analyticsScreen.viewName
            ),
            eventContent = isUnfold.toString()
        )
        sendEvent(AnalyticsEvent.FD_MY_DISCOUNTS, body, adapters)
    }

    override fun trackMaterialView(url: String, idAd: String, idBanner: String) {
        // Each call gets a new random id and timestamp before the banner and ad ids are added
        // under the context and content keys.
        val params = AnalyticsUtils.addEventMetadata(AnalyticsUtils.createEventParams())
        params["fd_event_context"] = idBanner
        params["fd_event_content"] = idAd

        adapters.forEach { it.trackExternalLink(url, params) }
    }
}
