package app.authsettings

/**
 * Where sign-in runs: IN_APP opens the app's own authorization screen, IN_BROWSER_TAB opens the
 * ID server's page in a browser tab. Stored by name in preferences.
 */
enum class AuthType {
    IN_APP,
    IN_BROWSER_TAB,
}
