package app.theme

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

object ThemeNavigation {

    /**
     * Must run while building the graph, or Route.Theme.path cannot be navigated to.
     */
    fun registerThemeRoute(builder: NavGraphBuilder) {
        builder.composable(
            route = Route.Theme.path,
            content = ThemeScreen.getThemeScreenDefinition()
        )
    }
}
