/*
 * Serializable article UI block; params is optional and becomes null when absent from input.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.feature_sylanex.dto.ArticlesUIBlock")
data class ArticlesUIBlock(
    val type: ArticlesBlockType,
    val title: String,
    val params: UIBlockParams? = null,
)
