/*
 * Turns a content News into a NewsMaterial, mapping the subtitle with the news's content images
 * and the host.
 */
package app.mapper4

import app.article.model.NewsMaterial
import app.mapper.NodeBlockMapper
import content.models.News

object NewsMapper : (News, String?) -> NewsMaterial {
    fun mapNews(news: News, host: String?): NewsMaterial {
        // On this path news never carries an author or breadcrumbs, so these are fixed to null and
        // an empty list.
        return NewsMaterial(
            id = news.id,
            author = null,
            title = news.mainTitle,
            subtitle = NodeBlockMapper.map(news.subtitle, news.contentImages, host),
            coverUrl = news.cover.imagePath,
            urlPart = news.urlPart,
            optionalTitle = news.optionalTitle,
            isMarketing = news.isMarketing == true,
            breadcrumbs = emptyList()
        )
    }

    override fun invoke(news: News, host: String?): NewsMaterial = mapNews(news, host)
}
