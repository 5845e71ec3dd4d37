package app.readmore

import app.article.ContentType

/**
 * Opens a material picked from the "read more" block.
 */
interface ReadMoreRouter {
    fun navigateTo(typeModel: ContentType, id: Int)
}
