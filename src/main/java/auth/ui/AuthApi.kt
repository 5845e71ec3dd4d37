package auth.ui

import app.screens.AnalyticsLocation
import app.screens.Screen

/**
 * In-memory AuthDataStorage: holds what the last browser-tab login launch saved until the code
 * comes back. One instance is shared (single in the auth module).
 */
class AuthApi : AuthDataStorage {
    @Volatile
    private var time: Long = 0L

    @Volatile
    private var verifier: String? = null

    @Volatile
    private var location: AnalyticsLocation? = null

    @Volatile
    private var screen: Screen? = null

    override fun save(time: Long, codeVerifier: String, location: AnalyticsLocation?, screen: Screen?) {
        this.time = time
        this.verifier = codeVerifier
        this.location = location
        this.screen = screen
    }

    override fun lastAuthTime(): Long = time

    override fun codeVerifier(): String? = verifier

    override fun getLoginType(): AnalyticsLocation? = location

    override fun getLoginSource(): Screen? = screen
}
