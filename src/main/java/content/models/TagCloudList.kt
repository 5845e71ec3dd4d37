/*
 * Deserializable tag wrapper; the tags key is required because it has no default.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
data class TagCloudList(
    val tags: List<TagCloudItem>,
)
