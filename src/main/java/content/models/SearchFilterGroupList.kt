/*
 * Models a list of search filter groups decoded with kotlinx.serialization, each group holding its
 * own selectable options, with snake_case JSON keys mapped to camelCase properties.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchFilterGroupList(
    val filters: List<SearchFilterGroup>,
) {

    /**
     * Decoding fails unless group_type, group_title and group_key are present; a missing is_multi
     * counts as true and missing options give an empty list.
     */
    @Serializable
    data class SearchFilterGroup(
        @SerialName("group_type")
        val groupType: String,
        @SerialName("group_title")
        val groupTitle: String,
        @SerialName("group_key")
        val groupKey: String,
        @SerialName("button_name")
        val buttonName: String? = null,
        @SerialName("max_items")
        val maxItems: Int? = null,
        val placeholder: String? = null,
        @SerialName("is_multi")
        val isMulti: Boolean = true,
        val options: List<SearchFilter> = emptyList(),
        @SerialName("action")
        val action: String? = null,
    ) {

        /**
         * Only id and title are required; a missing url_part becomes null.
         */
        @Serializable
        data class SearchFilter(
            @SerialName("id")
            val id: String,
            @SerialName("title")
            val title: String,
            @SerialName("url_part")
            val urlPart: String? = null,
        )
    }
}
