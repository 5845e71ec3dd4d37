/*
 * Converts a materials response into UserMaterials, passing paging and tiles through and
 * defaulting every count to zero when the per-type counts are absent.
 */
package app.author

import app.materials.UserMaterialsResponse

fun UserMaterialsResponse.toUserMaterials(): UserMaterials {
    return UserMaterials(
        page = page,
        maxPerPage = maxPerPage,
        recipesCount = countByType?.recipe ?: 0,
        articlesCount = countByType?.article ?: 0,
        allMaterialsCount = countByType?.all ?: 0,
        materials = materials
    )
}
