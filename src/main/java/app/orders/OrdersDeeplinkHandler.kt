/*
 * Maps each of three order-screen actions to its effect: opening the orders URL through the link
 * processor, jumping to the main graph, or sending a store support message.
 */
package app.orders

import android.content.Context
import android.net.Uri
import app.analytics6.OrdersEvents
import app.settings2.SupportShareSender
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.support.SupportSubject

sealed interface OrdersDeeplinkHandler {

    /**
     * Only the web action uses the URL, analytics and processor; the other two ignore them. The
     * when needs no else branch because the sealed set holds exactly three objects.
     */
    fun openDeeplink(
        context: Context,
        ordersAnalytics: OrdersEvents,
        ordersUrl: String,
        sender: SupportShareSender,
        deeplinkProcessor: LinkProcessor
    ) {
        when (this) {
            OrdersWebAction -> {
                ordersAnalytics.openMyOrders(ordersUrl)
                deeplinkProcessor.process(
                    context = context,
                    uri = Uri.parse(ordersUrl),
                )
            }

            MainScreenAction -> {
                NavDispatcher.navigateToMainGraph()
            }

            StoreSupportAction -> {
                sender.send(SupportSubject.STORE_SUBJECT)
            }
        }
    }

    object OrdersWebAction : OrdersDeeplinkHandler
    object MainScreenAction : OrdersDeeplinkHandler
    object StoreSupportAction : OrdersDeeplinkHandler
}
