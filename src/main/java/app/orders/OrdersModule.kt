/*
 * Registers the orders tracker with Koin as a factory bound to OrdersEvents, so each injection
 * builds a new tracker that reads the ids from preferences and session at that moment.
 */
package app.orders

import app.analytics6.OrdersEvents
import app.analytics6.OrdersTracker
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.AppPreferences
import belrodex.StoreAnalytics
import org.koin.dsl.bind
import org.koin.dsl.module

val ordersModule = module {
    factory {
        OrdersTracker(
            get<AppPreferences>().firebaseId(),
            get<SessionIdRepository>().foodrusId,
            get<AppPreferences>().mobileTrackingId(),
            get<AppPreferences>().clientId(),
            get<StoreAnalytics>(),
        )
    } bind OrdersEvents::class
}
