package app.navigation2

/**
 * A link that leaves the app (a foreign host or a subdomain); DeeplinkNavigator hands it to the
 * external link handler.
 */
class ExternalLinkRoute(val url: String) : Marker
