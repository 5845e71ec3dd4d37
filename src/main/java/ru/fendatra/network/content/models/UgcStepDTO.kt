/*
 * One recipe step: a required markup description and an optional image id read from key image_id.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UgcStepDTO(
    val description: NetworkMarkup,
    @Json(name = "image_id")
    val imageId: Long?,
)
