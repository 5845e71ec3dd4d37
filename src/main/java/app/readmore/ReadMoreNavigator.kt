/*
 * Opens the screen for a piece of content by building a path from its type and id and handing it
 * to the shared NavDispatcher.
 */
package app.readmore

import app.article.ContentType
import app.navigation2.NavDispatcher
import app.navigation2.Route

internal class ReadMoreNavigator : ReadMoreRouter {
    override fun navigateTo(typeModel: ContentType, id: Int) {
        // Each type selects its own Route with the same id; for example, ARTICLE with id 42 goes
        // to Route.Article.buildPath(42).
        when (typeModel) {
            ContentType.RECIPE -> NavDispatcher.navigateTo(Route.Recipe.buildPath(id))
            ContentType.ARTICLE -> NavDispatcher.navigateTo(Route.Article.buildPath(id))
            ContentType.NEWS -> NavDispatcher.navigateTo(Route.News.buildPath(id))
            ContentType.PRODUCT -> NavDispatcher.navigateTo(Route.Product.buildPath(id))
        }
    }
}
