/*
 * Models a JSON user whose first and last names may be absent or null, while x5id is required.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User (
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "x5id")
    val x5id: Int
)
