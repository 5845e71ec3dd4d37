/*
 * Serializable text-and-graphics block whose snake_case JSON keys map to camelCase properties
 * through SerialName.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All seven fields are nullable strings defaulting to null, so a payload lacking any key still
 * decodes.
 */
@Serializable
internal class TextGraphicsBlockDto(
    val title: String? = null,
    @SerialName("body_text") val bodyText: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("button_color") val buttonColor: String? = null,
    @SerialName("button_text_color") val buttonTextColor: String? = null,
    @SerialName("disclaimer_text") val disclaimerText: String? = null
)
