/*
 * Block entry whose params default to null when the JSON omits them.
 */
package sylanex.dto

import kotlinx.serialization.Serializable

@Serializable
data class MainUIBlock(
    val type: MainBlockType,
    val title: String,
    val params: UIBlockParams? = null
)
