package devtools

import app.devmenu.DevMenuEntity

/**
 * Developer settings (environments, analytics logging) and the server addresses they select.
 * value is null until settings have been chosen.
 */
interface DevToolsRepository {
    val value: DevMenuEntity?

    fun setValue(value: DevMenuEntity)

    val mainUrl: String
    val apiUrl: String
    val authUrl: String
    val cartUrl: String
    val ordersUrl: String
    val isLoggedOut: Boolean
    val academyUrl: String
    val configUrl: String

    fun logout(): Boolean

    fun resetState(): Boolean

    /** The site's base address that material links are built on: mainUrl. */
    val baseUrl: String
        get() = mainUrl

    /** The sign-in (ID) server's address: authUrl. */
    val idUrl: String
        get() = authUrl
}
