/*
 * Unlike MainUIBlock, type accepts any string, and params default to null when omitted.
 */
package sylanex.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReadMoreUIBlock(
    val type: String,
    val title: String,
    val params: ReadMoreParams? = null
)
