package app.article.model

import content.models.Breadcrumb
import markup.Markup
import app.article.model.MaterialStats

/**
 * Base model of a content item (recipe, article, news, product): ArticleMaterial, NewsMaterial,
 * ProductMaterial and RecipeMaterial override these fields.
 */
sealed class Material {
    abstract val id: Int
    abstract val author: Author?
    abstract val title: String
    abstract val subtitle: Markup?
    abstract val coverUrl: String?
    abstract val optionalTitle: String?
    abstract val isMarketing: Boolean
    abstract val breadcrumbs: List<Breadcrumb>
    abstract val stats: MaterialStats?

    /** A material is shown as blocked while its author is blocked. */
    val isBlocked: Boolean
        get() = author?.isBlocked == true

    /**
     * Author of a material. x5Id is null for authors mapped from a profile.
     */
    data class Author(
        val id: Int,
        val x5Id: Int?,
        val firstName: String?,
        val lastName: String?,
        val avatarPath: String?,
        val isBlocked: Boolean,
        val isFollow: Boolean,
    )
}
