/*
 * Serializable user record with an optional user id that defaults to null.
 */
package ru.x5.media.config.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class UserEntity(
    val userId: String? = null,
)
