package app.readmore

import app.article.ContentType

/**
 * Loads the "read more" materials shown under a material.
 */
interface ReadMoreInteractor {
    suspend fun loadReadMoreMaterials(
        id: Int,
        type: ContentType,
        contentSource: String,
    ): ReadMoreState
}
