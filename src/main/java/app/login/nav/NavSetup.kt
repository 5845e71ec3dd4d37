package app.login.nav

import preferences.storage.z_2
import navigation.Routes
import app.network2.g_2

/** Adds the work-in-progress destination to the navigation graph. */
fun z_2.configure() {
    // Only the route and the screen content are supplied here.
    g_2.l(this, Routes.WorkInProgress.route, null, null, LoginNavigation.lambda, 254)
}
