package product

import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation

/** What the product screen asks of its host: open an advertiser, or start sign-in. */
interface AuthNavigator {
    fun navigateToAdvertiser(id: Int, type: String)

    fun startAuth(postAuthAction: PostAuthAction, analyticsLocation: AnalyticsLocation)
}
