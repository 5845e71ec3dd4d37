/*
 * Chooses the Material subtype for a MaterialTile by its materialType string and fills it from the
 * tile's fields. Recipe, news and article tiles are built inline, while product tiles go to
 * TileMapper. Every branch handles the nullable fields the same way: the author goes through
 * AuthorMapper, the subtitle through NodeBlockMapper with no images and no host, and stats through
 * mapImage.
 */
package app.mapper4

import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.RecipeMaterial
import app.core3.DurationFormatter as CookingTimeFormatter
import app.mapper.NodeBlockMapper
import content.models.MaterialTile

object TileTypeMapper : (MaterialTile) -> Material {
    fun mapTileByType(tile: MaterialTile): Material {
        // Matching is exact and case-sensitive: "recipe" matches, but "Recipe" or a null type
        // reaches else and throws IllegalArgumentException. "article" and "video" both yield
        // ArticleMaterial. There, as for recipes, isVideo is true only when videoCover has a
        // videoUrl. A missing recipe cooking time is formatted as 0.
        return when (tile.materialType) {
            "recipe" -> RecipeMaterial(
                id = tile.id,
                author = tile.author?.let(AuthorMapper),
                title = tile.mainTitle,
                subtitle = tile.subtitle?.let { NodeBlockMapper.map(it, emptyList(), null) },
                coverUrl = tile.coverPath,
                urlPart = tile.urlPart,
                isMarketing = tile.isMarketing == true,
                breadcrumbs = tile.breadcrumbs,
                stats = tile.stats?.mapImage(),
                isVideo = tile.videoCover?.videoUrl != null,
                cookingTime = CookingTimeFormatter.formatDuration(tile.totalCookingTime ?: 0),
                videoUrl = tile.videoCover?.videoUrl
            )

            "product" -> TileMapper.mapTile(tile)

            "news" -> NewsMaterial(
                id = tile.id,
                author = tile.author?.let(AuthorMapper),
                title = tile.mainTitle,
                subtitle = tile.subtitle?.let { NodeBlockMapper.map(it, emptyList(), null) },
                coverUrl = tile.coverPath,
                urlPart = tile.urlPart,
                optionalTitle = tile.optionalTitle,
                isMarketing = tile.isMarketing == true,
                breadcrumbs = tile.breadcrumbs,
                stats = tile.stats?.mapImage()
            )

            "article", "video" -> ArticleMaterial(
                id = tile.id,
                author = tile.author?.let(AuthorMapper),
                title = tile.mainTitle,
                subtitle = tile.subtitle?.let { NodeBlockMapper.map(it, emptyList(), null) },
                coverUrl = tile.coverPath,
                urlPart = tile.urlPart,
                optionalTitle = tile.optionalTitle,
                isMarketing = tile.isMarketing == true,
                breadcrumbs = tile.breadcrumbs,
                stats = tile.stats?.mapImage(),
                isVideo = tile.videoCover?.videoUrl != null,
                videoUrl = tile.videoCover?.videoUrl
            )

            else -> throw IllegalArgumentException("There is no such type of material: ${tile.materialType}")
        }
    }

    override fun invoke(tile: MaterialTile): Material = mapTileByType(tile)
}
