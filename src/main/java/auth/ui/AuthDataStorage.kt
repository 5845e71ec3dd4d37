package auth.ui

import app.screens.AnalyticsLocation
import app.screens.Screen

/**
 * What a browser-tab login leaves behind until the code comes back: AuthLauncherImpl saves the
 * launch time, the PKCE code verifier and where the login was started from; ActivityStore reads
 * the verifier for the code exchange, and the location and screen for the login analytics.
 */
interface AuthDataStorage {

    fun save(time: Long, codeVerifier: String, location: AnalyticsLocation?, screen: Screen?)

    /** Time in ms of the last saved launch. */
    fun lastAuthTime(): Long

    fun codeVerifier(): String?

    fun getLoginType(): AnalyticsLocation?

    fun getLoginSource(): Screen?
}
