/*
 * Holds one page of recipe tiles from JSON and exposes the "recipes" array as the Paginated items.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import pagination.Paginated

@JsonClass(generateAdapter = true)
data class RecipeTiles(
  @Json(name = "total_count")
  override val totalCount: Int,

  @Json(name = "page")
  override val page: Int,

  @Json(name = "max_per_page")
  val maxPerPage: Int,

  @Json(name = "recipes")
  val materials: List<RecipeTile>
) : Paginated<RecipeTile> {
  /**
   * Returns the same list instance as materials.
   */
  override val items: List<RecipeTile>
    get() = materials
}
