/*
 * A serializable UI block with a kind and a title; params defaults to null when omitted.
 */
package sylanex.dto

import kotlinx.serialization.Serializable

@Serializable
data class RecipesUIBlock(
    val type: RecipesBlockType,
    val title: String,
    val params: UIBlockParams? = null
)
