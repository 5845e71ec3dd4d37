/*
 * Wraps the list of clips, which is decoded from the response's required clips key.
 */
package clips

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.clips.ClipsResponse")
data class ClipsResponse(
    @SerialName("clips")
    val clipDTOS: List<ClipDTO>
)
