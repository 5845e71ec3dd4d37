/*
 * Describes one update prompt: version, title, text, button labels and how many times the
 * notification is shown.
 */
package update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode to null rather than failing.
 */
@Serializable
@SerialName("ru.x5.network.config.models.update.DetailUpdateDTO")
data class DetailUpdateDTO(
    val version: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("update_button_text")
    val updateButtonText: String? = null,
    @SerialName("cancel_button_text")
    val cancelButtonText: String? = null,
    @SerialName("notification_show_times")
    val notificationShowTimes: Int? = null,
)
