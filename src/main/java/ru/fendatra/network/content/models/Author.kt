/*
 * Holds one author as read from JSON: id, name and description are required, while avatar path,
 * type and size may be absent or null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "avatar_path") val avatarPath: String?,
    @Json(name = "avatar_type") val avatarType: String?,
    @Json(name = "avatar_size") val avatarSize: Int?
)
