/*
 * Promo-code analytics events. Each event carries a category that defaults to FD_PROMO, a
 * trackability check and a payload that is built when read. Handlers receive events through
 * onEvent from EventHandler.
 */
package productcard.promo

import app.analytics2.EventHandler
import app.analytics2.TrackableEvent
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface PromoEvent : EventHandler<PromoEvent.Event> {

    /**
     * Neither subclass passes a category, so both are sent under FD_PROMO.
     */
    sealed class Event(val category: AnalyticsEvent2 = AnalyticsEvent2.FD_PROMO) : TrackableEvent {

        abstract override fun isTrackable(): Boolean

        data class PromoCodeChecked(
            private val promoCode: String,
            private val type: CheckType
        ) : Event() {

            /**
             * A blank code, including one made only of spaces such as "  ", makes the event
             * untrackable.
             */
            override fun isTrackable(): Boolean
                = !promoCode.isBlank()

            /**
             * Because payload is a getter, a new body is built on each read.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventDetails = EventDetails(
                        screenClass = Screen.FILL_PROMO_CODE.viewName
                    ),
                    interactionEvent = when (type) {
                        CheckType.AUTO -> InteractionEvent.CHECK_AUTO
                        CheckType.MANUAL -> InteractionEvent.CHECK_BUTTON_CLICK
                    },
                    coupon = promoCode
                )

            enum class CheckType {
                AUTO, MANUAL
            }
        }

        /**
         * Same screen and coupon as PromoCodeChecked, but it always uses the APPLY interaction and
         * has no check type.
         */
        data class TapApplyPromoCode(private val promoCode: String) : Event() {

            override fun isTrackable(): Boolean
                = !promoCode.isBlank()

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventDetails = EventDetails(
                        screenClass = Screen.FILL_PROMO_CODE.viewName
                    ),
                    interactionEvent = InteractionEvent.APPLY,
                    coupon = promoCode
                )
        }
    }
}
