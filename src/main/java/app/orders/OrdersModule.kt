package app.orders

import app.analytics6.OrdersEvents
import app.analytics6.OrdersTracker
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.ShareActions
import belrodex.StoreAnalytics
import org.koin.dsl.bind
import org.koin.dsl.module

val ordersModule = module {
    // Factory scope: every injection builds a new tracker and reads the session id then; a held
    // instance keeps that id.
    factory {
        OrdersTracker(
            get<ShareActions>().firebaseId(),
            get<SessionIdRepository>().foodrusId,
            get<ShareActions>().mobileTrackingId(),
            get<ShareActions>().clientId(),
            get<StoreAnalytics>(),
        )
    } bind OrdersEvents::class
}
