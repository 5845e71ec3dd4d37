/*
 * Turns a content Article into an ArticleMaterial, with the author taken through ProfileMapper and
 * the subtitle through NodeBlockMapper. The object is itself a function of (Article, String?), so
 * it can be passed wherever such a function is expected.
 */
package app.mapper4

import app.article.model.ArticleMaterial
import app.mapper.NodeBlockMapper
import content.models.Article

object ArticleMapper : (Article, String?) -> ArticleMaterial {
    fun mapArticle(article: Article, host: String?): ArticleMaterial {
        // Unlike the tile mappers, this path gives NodeBlockMapper the article's own content
        // images and the host. A null isMarketing becomes false.
        return ArticleMaterial(
            id = article.id,
            author = ProfileMapper.mapProfile(article.author),
            title = article.mainTitle,
            subtitle = NodeBlockMapper.map(article.subtitle, article.contentImages, host),
            coverUrl = article.cover.imagePath,
            urlPart = article.urlPart,
            optionalTitle = article.optionalTitle,
            isMarketing = article.isMarketing == true,
            breadcrumbs = article.breadcrumbs,
            videoUrl = article.videoCover?.videoUrl,
        )
    }

    override fun invoke(article: Article, host: String?): ArticleMaterial = mapArticle(article, host)
}
