package app.articles

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

/**
 * The articles screen: the third tab's start when the clips tab is off, and a destination of every
 * tab graph, since ArticleStore and the deep links open Route.Articles whichever tab shows.
 */
fun NavGraphBuilder.articlesNavigation() {
    composable(Route.Articles.path, content = ArticlesScreenSingletons._lambda_1)
}
