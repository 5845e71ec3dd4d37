package app.article

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.article.compose.composableLambda
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Registers Route.Article ("article/{articleId}") with the article route's content
 * (app.article.compose.articleScreen: store, screen tracking, replay of the action saved before
 * sign-in, the article screen).
 */
fun NavGraphBuilder.articleScreen() {
    composable(
        Route.Article.path,
        listOf(navArgument(ArgName.ARTICLE_ID.key) { type = ArgName.ARTICLE_ID.navType }),
        content = composableLambda,
    )
}
