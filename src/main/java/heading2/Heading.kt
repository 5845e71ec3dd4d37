/*
 * Immutable value that groups a heading's identifying fields with its materials.
 */
package heading2

import app.article.model.Material

data class Heading(
    val id: Int,
    val title: String,
    val urlPart: String,
    val materials: List<Material>
)
