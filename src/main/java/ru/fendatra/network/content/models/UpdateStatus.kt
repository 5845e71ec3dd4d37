/*
 * Holds app version info nested as versions.android, with min, max and updateUrl strings, all
 * required. Each level has its own adapter, so incoming JSON must keep this three-level shape.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateStatus(
    @Json(name = "versions")
    val versions: Versions
) {
    @JsonClass(generateAdapter = true)
    data class Versions(
        @Json(name = "android")
        val android: Android
    ) {
        @JsonClass(generateAdapter = true)
        data class Android(
            @Json(name = "min")
            val min: String,
            val max: String,
            val updateUrl: String
        )
    }
}
