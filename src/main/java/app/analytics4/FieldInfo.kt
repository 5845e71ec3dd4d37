/*
 * Carries optional field details for an analytics event, serialized by kotlinx.serialization under
 * the keys named on each property, while services keeps its own property name as its key.
 */
package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.analytics.models.FdFieldInfo")
data class FieldInfo(
    @SerialName("ingredients_id") val ingredientsId: List<Int>? = null,
    @SerialName("available_options") val availableOptions: Int? = null,
    @SerialName("p_id") val pId: Int? = null,
    @SerialName("fd_event_content") val fdEventContent: String? = null,
    val services: List<String>? = null,
) {
    /**
     * Unlike EventDetails, labels are Kotlin property names and null values still print, as in
     * pId=null.
     */
    override fun toString() = buildString {
        append("FdFieldInfo(")
        append("ingredientsId=$ingredientsId, ")
        append("availableOptions=$availableOptions, ")
        append("pId=$pId, ")
        append("fdEventContent=$fdEventContent, ")
        append("services=")
        append(services)
        append(')')
    }
}
