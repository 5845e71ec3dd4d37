/*
 * Defines a closed set of navigation graphs, each a singleton object that pairs a graph name and a
 * route from Route with a label string resource and an icon drawable resource.
 */
package app.navigation2


/**
 * Each graph's arguments are evaluated when that object is first accessed.
 */
sealed class NavGraph(
    val name: String,
    val route: String,
    val labelRes: Int,
    val iconRes: Int,
) {

    /**
     * Keeps only the route text before the first slash, or the whole route if it has none; for
     * example "recipes/{id}" gives "recipes".
     */
    val baseRoute = route.substringBefore("/")

    /**
     * Because the class is sealed, a when over these six objects can be exhaustive without an else
     * branch.
     */
    object MainGraph :
        NavGraph(
            name = "main_graph",
            route = Route.Main.path,
            labelRes = R.string.main_title,
            iconRes = R.drawable.ic_tab_main
        )

    object RecipesGraph :
        NavGraph(
            name = "recipes_graph",
            route = Route.Recipes.path,
            labelRes = R.string.recipes_title,
            iconRes = R.drawable.ic_tab_recipes
        )

    object FavoriteGraph :
        NavGraph(
            name = "favorite_graph",
            route = Route.Favorite.path,
            labelRes = R.string.favorite_title,
            iconRes = R.drawable.ic_tab_favorite
        )

    object ProfileGraph :
        NavGraph(
            name = "profile_graph",
            route = Route.Profile.path,
            labelRes = R.string.profile_title,
            iconRes = R.drawable.ic_tab_profile
        )

    object ArticlesGraph :
        NavGraph(
            name = "articles_graph",
            route = Route.Articles.path,
            labelRes = R.string.articles_title,
            iconRes = R.drawable.ic_tab_articles
        )

    object ClipsGraph :
        NavGraph(
            name = "clips_graph",
            route = Route.Clips.path,
            labelRes = R.string.clips_title,
            iconRes = R.drawable.ic_tab_clips
        )
}
