/*
 * One page of recipe tiles as a paged response. The JSON key "recipes" fills materials, which may
 * be null, while the three counters are required.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import paging.PagedResponse

@JsonClass(generateAdapter = true)
public data class UgcRecipeTiles(
  @Json(name = "total_count")
  public override val totalCount: Int,
  @Json(name = "page")
  public override val page: Int,
  @Json(name = "max_per_page")
  public val maxPerPage: Int,
  @Json(name = "recipes")
  public override val materials: List<UgcRecipeTile>?,
) : PagedResponse<UgcRecipeTile>
