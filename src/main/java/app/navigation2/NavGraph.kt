package app.navigation2

import app.settings2.ResourceIds
import text.basePart
import theme.AppTheme

/**
 * Each graph's arguments are evaluated when that object is first accessed, so AppTheme.instance
 * must be ready before any graph is touched.
 */
sealed class NavGraph(
    val name: String,
    val route: String,
    val labelRes: Int,
    val iconRes: Int,
) {

    /**
     * Computed once per object during construction, from the already assigned route.
     */
    val baseRoute = route.basePart("/")

    object MainGraph :
        NavGraph(
            name = "main_graph",
            route = Route.Main.path,
            labelRes = AppTheme.instance.mainLabel(),
            iconRes = ResourceIds.cancelRes
        )

    object RecipesGraph :
        NavGraph(
            name = "recipes_graph",
            route = Route.Recipes.path,
            labelRes = AppTheme.instance.recipesLabel(),
            iconRes = ResourceIds.closeRes
        )

    object FavoriteGraph :
        NavGraph(
            name = "favorite_graph",
            route = Route.Favorite.path,
            labelRes = AppTheme.instance.favoriteLabel(),
            iconRes = ResourceIds.messageRes
        )

    object ProfileGraph :
        NavGraph(
            name = "profile_graph",
            route = Route.Profile.path,
            labelRes = AppTheme.instance.profileLabel(),
            iconRes = ResourceIds.retryRes
        )

    object ArticlesGraph :
        NavGraph(
            name = "articles_graph",
            route = Route.Articles.path,
            labelRes = AppTheme.instance.articlesLabel(),
            iconRes = ResourceIds.buttonRes
        )

    object ClipsGraph :
        NavGraph(
            name = "clips_graph",
            route = Route.Clips.path,
            labelRes = AppTheme.instance.clipsLabel(),
            iconRes = ResourceIds.titleRes
        )
}
