/*
 * Wraps the required JSON magazines array of MagazineListItem entries.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagazineList(
    @Json(name = "magazines") val magazines: List<MagazineListItem>,
)
