package app.navigation2

/**
 * The route patterns call the path builder as RouteBuilder.buildPath: the same function as the
 * top-level buildPath in RouteBuilder.kt.
 */
object RouteBuilder {
    fun buildPath(prefix: ScreenName, vararg argumentKeys: ArgName): String =
        app.navigation2.buildPath(prefix, *argumentKeys)
}
