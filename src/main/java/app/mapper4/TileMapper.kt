/*
 * Maps any MaterialTile to a ProductMaterial without looking at its material type. TileTypeMapper
 * uses it for product tiles.
 */
package app.mapper4

import app.article.model.ProductMaterial
import app.mapper.NodeBlockMapper
import content.models.MaterialTile

object TileMapper : (MaterialTile) -> ProductMaterial {
    fun mapTile(tile: MaterialTile): ProductMaterial {
        // A null author, subtitle or stats stays null. A present subtitle is mapped with no images
        // and a null host.
        return ProductMaterial(
            id = tile.id,
            author = tile.author?.let(AuthorMapper),
            title = tile.mainTitle,
            subtitle = tile.subtitle?.let { NodeBlockMapper.map(it, emptyList(), null) },
            coverUrl = tile.coverPath,
            urlPart = tile.urlPart,
            isMarketing = tile.isMarketing == true,
            breadcrumbs = tile.breadcrumbs,
            stats = tile.stats?.mapImage()
        )
    }

    override fun invoke(tile: MaterialTile): ProductMaterial = mapTile(tile)
}
