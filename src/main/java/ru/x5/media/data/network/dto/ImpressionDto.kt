/*
 * Serializable impression record with a required id that toString shows quoted.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
class ImpressionDto(
    val id: String
) {
    override fun toString(): String {
        return "ImpressionDto(id='$id')"
    }
}
