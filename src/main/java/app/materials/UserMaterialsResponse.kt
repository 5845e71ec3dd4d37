/*
 * Holds one page of material tiles with per-type counts, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package app.materials

import content.models.MaterialTile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys yield zeros, an empty list and an all-null counts object.
 */
@Serializable
@SerialName("ru.x5.network.datamart.models.materials.UserMaterialsResponse")
data class UserMaterialsResponse(
    val page: Int = 0,
    @SerialName("max_per_page") val maxPerPage: Int = 0,
    @SerialName("count_by_type") val countByType: UserMaterialsTypeResponse? = UserMaterialsTypeResponse(),

    val materials: ArrayList<MaterialTile> = arrayListOf(),
)
