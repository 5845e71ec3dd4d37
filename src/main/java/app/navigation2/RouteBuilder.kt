package app.navigation2

/**
 * Joins the base route and a "{key}" placeholder for each argument with "/".
 */
fun buildPath(baseRoute: ScreenName, vararg argumentKeys: ArgName): String {
    // Example: base "profile" with key "userId" gives "profile/{userId}"; with no keys, just
    // "profile".
    val placeholders = argumentKeys.map { "{${it.key}}" }
    return listOf(baseRoute.value, *placeholders.toTypedArray()).joinToString("/")
}
