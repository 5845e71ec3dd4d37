package app.article.model

import content.models.Breadcrumb
import markup.Markup
import app.article.model.MaterialStats

/**
 * Article model. Like RecipeMaterial it carries the video flag and the video URL.
 */
data class ArticleMaterial(
    override val id: Int,
    override val author: Material.Author?,
    override val title: String,
    override val subtitle: Markup?,
    override val coverUrl: String?,
    val urlPart: String?,
    override val optionalTitle: String? = null,
    override val isMarketing: Boolean,
    override val breadcrumbs: List<Breadcrumb>,
    override val stats: MaterialStats? = null,
    val isVideo: Boolean = false,
    val videoUrl: String? = null,
) : Material()
