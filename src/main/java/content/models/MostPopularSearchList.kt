/*
 * Serializable wrapper carrying a list of MostPopularSearch entries under the materials key.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.MostPopularSearchList")
data class MostPopularSearchList(
    val materials: List<MostPopularSearch>
)
