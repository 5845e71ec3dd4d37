package events

/**
 * The parameters of the fd_app_open event: ActivityStore builds one per app open, AppOpenTracker
 * (OpenAppAnalytics) sends each field under its own key.
 */
data class AppOpenedEvent(
    val isUserAuthorized: Boolean,
    val foodrusId: String,
    val x5Id: Int?,
    val clientId: String,
    val fid: String,
    val userPseudoId: String,
    val version: String,
    val theme: String,
    val isPushEnabled: Boolean,
    val mtId: String,
)
