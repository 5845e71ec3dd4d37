/*
 * One page of a user's material tiles with per-type totals.
 */
package app.author

import content.models.MaterialTile

data class UserMaterials(
    val page: Int,
    val maxPerPage: Int,
    val recipesCount: Int,
    val articlesCount: Int,
    val allMaterialsCount: Int,
    val materials: List<MaterialTile>
)
