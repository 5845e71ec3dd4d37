/*
 * One page of shopping list summaries plus paging data: page number, page size limit and total
 * count; all four fields are required.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingListResponse(
    @Json(name = "max_per_page")
    val maxPerPage: Int,
    @Json(name = "page")
    val page: Int,
    @Json(name = "shopping_lists")
    val shoppingLists: List<ShoppingLists>,
    @Json(name = "total_count")
    val totalCount: Int,
)
