package app.recipe.form.webview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.ads.banner.WebScreen
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Registers the in-app web page (Route.Web: "web/{title}", the URL handed over through
 * DeepLinkHolder) in [builder]: the UGC recipe graph's copy, so pages opened from the form (promo
 * terms, useful links) return to it. Route.Web.buildPath("", url) (the personal-data sheet's
 * link, a recipe's source link) gives "web/", which the pattern cannot match (a path argument
 * cannot be empty), so that form is registered too, with the title empty.
 */
fun addWebViewScreen(builder: NavGraphBuilder) {
    builder.composable(
        route = Route.Web.path,
        arguments = listOf(navArgument(ArgName.TITLE.key) { type = ArgName.TITLE.navType }),
    ) { entry ->
        WebScreen.Screen(entry)
    }
    builder.composable(
        route = Route.Web.path.substringBefore("{"),
        arguments = listOf(navArgument(ArgName.TITLE.key) { type = ArgName.TITLE.navType; defaultValue = "" }),
    ) { entry ->
        WebScreen.Screen(entry)
    }
}
