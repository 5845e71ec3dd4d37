/*
 * Converts a heading item into a Heading by copying id and urlPart, capitalizing the title with
 * capitalizeFirst, and running each related material through the injected materialMapper, which
 * keeps the list's order and length.
 */
package heading

import app.core3.capitalizeFirst
import content.models.HeadingWithMaterialsItem
import content.models.MaterialTile
import heading2.Heading

class HeadingMapper(
    private val materialMapper: (MaterialTile) -> app.article.model.Material
) : (HeadingWithMaterialsItem) -> Heading {

    override fun invoke(heading: HeadingWithMaterialsItem): Heading {
        return Heading(
            id = heading.id,
            title = heading.title.capitalizeFirst(),
            urlPart = heading.urlPart,
            materials = heading.relatedMaterials.map(materialMapper)
        )
    }
}
