/*
 * Defines the UGC policy report events and the string values they put into analytics payloads.
 * Each ReportEvent subclass passes FD_UGC_POLICY as its category. Each builds a new AnalyticsBody
 * every time payload is read. The report action goes into actionType, the content type into
 * materialName and the plug type into materialType, with nulls passed through by safe calls.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent

interface UgcPolicyAnalytics : EventHandler<UgcPolicyAnalytics.ReportEvent> {

    /**
     * Each value is what a payload carries in materialType.
     */
    enum class PlugType(val value: String) {
        MATERIAL_PLUG("material_plug"),
        COMMENT("comment"),
        COVER("cover"),
        PROFILE_PLUG("profile_plug")
    }

    enum class ReportAction(val value: String) {
        BLOCK("block"),
        UNBLOCK("unblock"),
        COMPLAIN("complain")
    }

    /**
     * Value becomes materialName; ProfileType embeds its id, so ProfileType(42) gives
     * "profile_42".
     */
    sealed class ContentType(val value: String) {
        data object Recipe : ContentType("recipe")
        data object Article : ContentType("article")
        data object News : ContentType("news")
        data object Comment : ContentType("comment")
        class ProfileType(private val profileId: Int) : ContentType("profile_$profileId")
    }

    /**
     * Category is fixed by each subclass's constructor call rather than by callers.
     */
    sealed class ReportEvent(val category: AnalyticsEvent2) : TrackableEvent {
        /**
         * Every parameter defaults to null, so UnblockEvent() is valid and yields actionType
         * "unblock" with all other shown fields null, including EventDetails(null, null).
         */
        class UnblockEvent(
            private val contentType: ContentType? = null,
            private val plugType: PlugType? = null,
            private val screenId: String? = null,
            private val screen: Screen? = null,
            private val eventAction: InteractionEvent? = null
        ) : ReportEvent(AnalyticsEvent2.FD_UGC_POLICY) {
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    actionType = ReportAction.UNBLOCK.value,
                    materialName = contentType?.value,
                    materialType = plugType?.value,
                    interactionEvent = eventAction,
                    eventDetails = EventDetails(screenId, screen?.viewName)
                )
            }
        }

        class BlockEvent(
            private val contentType: ContentType?,
            private val plugType: PlugType?,
            private val screenId: String?,
            private val screen: Screen?,
            private val eventAction: InteractionEvent?
        ) : ReportEvent(AnalyticsEvent2.FD_UGC_POLICY) {
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    actionType = ReportAction.BLOCK.value,
                    materialName = contentType?.value,
                    materialType = plugType?.value,
                    interactionEvent = eventAction,
                    eventDetails = EventDetails(screenId, screen?.viewName)
                )
            }
        }

        /**
         * No eventAction is taken, so the payload leaves interactionEvent at the AnalyticsBody
         * default.
         */
        class ComplainEvent(
            private val contentType: ContentType?,
            private val plugType: PlugType?,
            private val screenId: String?,
            private val screen: Screen?
        ) : ReportEvent(AnalyticsEvent2.FD_UGC_POLICY) {
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    actionType = ReportAction.COMPLAIN.value,
                    materialName = contentType?.value,
                    materialType = plugType?.value,
                    eventDetails = EventDetails(screenId, screen?.viewName)
                )
            }
        }
    }
}
