/*
 * Optional per-type material counts; each stays null when its key is absent, keeping unknown
 * distinct from zero.
 */
package app.materials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.materials.UserMaterialsTypeResponse")
data class UserMaterialsTypeResponse(
    val recipe: Int? = null,
    val article: Int? = null,
    val all: Int? = null
)
