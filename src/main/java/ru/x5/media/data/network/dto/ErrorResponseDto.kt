/*
 * Serializable error body; both fields default to null when their keys are absent, and toString
 * prints them.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
class ErrorResponseDto(

    val message: String? = null,
    val success: Boolean? = null
) {
    override fun toString(): String {
        return "Error: $message, success: $success"
    }
}
