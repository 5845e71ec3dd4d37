/*
 * Serializable article block type; its single value SEARCH serializes as "search".
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_sylanex.dto.ArticlesBlockType")
enum class ArticlesBlockType {
    @SerialName("search")
    SEARCH
}
