/*
 * Serializable group of tag cloud items under one group title.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TagSearchList(
	@SerialName("group_title") val groupTitle: String,
	val tags: List<TagCloudItem>
)
