/*
 * Serializable wrapper whose single required field holds a list of tags.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
class CmsTagsDTO(
    val tags: List<TagDTO>,
)
