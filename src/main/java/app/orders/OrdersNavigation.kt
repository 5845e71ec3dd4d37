/*
 * Builds the orders screen. The composable injects its dependencies, records the screen view and
 * hands MyOrdersView a callback. When the view reports an action, openOrdersUrl reads the orders
 * URL from the dev tools repository and runs the chosen handler with a freshly resolved link
 * processor.
 */
package app.orders

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.analytics6.OrdersEvents
import app.core3.TrackScreenContent
import devtools.DevToolsRepository
import app.myorders.ui.MyOrdersView
import app.navigation2.LinkProcessor
import app.screens.Screen
import app.settings2.LocalSupportShareSender
import app.settings2.SupportShareSender
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object OrdersNavigation {

    /**
     * The back stack entry is unused. Context and sender are read from composition locals during
     * composition and captured by the callback.
     */
    val screenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        val devToolsRepository: DevToolsRepository = koinInject()
        val ordersAnalytics: OrdersEvents = koinInject()
        val supportSubjectSender = LocalSupportShareSender.current
        TrackScreenContent(Screen.MY_ORDERS_SCREEN)
        val context = LocalContext.current
        MyOrdersView(
            action = { handler ->
                openOrdersUrl(
                    context = context,
                    ordersAnalytics = ordersAnalytics,
                    devToolsRepository = devToolsRepository,
                    supportSubjectSender = supportSubjectSender,
                    deeplinkAction = handler,
                )
            }
        )
    }

    private fun openOrdersUrl(
        context: Context,
        ordersAnalytics: OrdersEvents,
        devToolsRepository: DevToolsRepository,
        supportSubjectSender: SupportShareSender,
        deeplinkAction: OrdersDeeplinkHandler
    ) {
        // The URL is read on each action rather than captured at composition.
        val ordersUrl = devToolsRepository.ordersUrl
        deeplinkAction.openDeeplink(
            context = context,
            ordersAnalytics = ordersAnalytics,
            ordersUrl = ordersUrl,
            sender = supportSubjectSender,
            deeplinkProcessor = DeeplinkProcessorHolder().processor,
        )
    }

    // Resolves the link processor from the global Koin context.
    class DeeplinkProcessorHolder : KoinComponent {
        /**
         * This is resolved once per holder, and a new holder is created for every action.
         */
        val processor: LinkProcessor = get()
    }
}
