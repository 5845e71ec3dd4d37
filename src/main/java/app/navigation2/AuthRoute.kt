package app.navigation2

/** An auth link: DeeplinkNavigator starts the sign-in flow. */
object AuthRoute : Marker
