/*
 * Describes the search filter setup read from JSON. It holds a list of filter groups, and each
 * group has titles, a key, optional limits and an action, plus the options a user can choose from.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilterGroupList(
   @Json(name = "filters") val filters: List<SearchFilterGroup>
) {
        @JsonClass(generateAdapter = true)
        data class SearchFilterGroup(
                @Json(name = "group_type") val groupType: String,
                @Json(name = "group_title") val groupTitle: String,
                @Json(name = "group_key") val groupKey: String,
                @Json(name = "button_name") val buttonName: String?,
                @Json(name = "max_items") val maxItems: Int?,
                @Json(name = "placeholder") val placeholder: String?,
                @Json(name = "is_multi") val isMulti:Boolean = true,
                @Json(name = "options") val options: List<SearchFilter> = emptyList(),
                @Json(name = "action") val action: String?
        ) {
                /**
                 * Each option needs an id and a title, but url_part may be null.
                 */
                @JsonClass(generateAdapter = true)
                data class SearchFilter(
                        @Json(name = "id") val id: String,
                        @Json(name = "title") val title: String,
                        @Json(name = "url_part") val urlPart: String?,
                )
        }
}
