/*
 * Holds remote-config texts for recipe moderation statuses and default rejection reasons, decoded
 * with kotlinx.serialization from the JSON keys named in @SerialName.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a key is absent from the JSON; an explicit JSON null decodes to null.
 */
@Serializable
data class RecipeStatusDescriptionDTO(
    @SerialName("description")
    val statusToDescription: List<UgcStatusesDto?>? = listOf(
        UgcStatusesDto(
            "Модератор проверит ваш рецепт в течение 10 рабочих дней со дня отправки.",
            "К сожалению, ваш рецепт был отклонен по следующим причинам:",
            "Поздравляем! Ваш рецепт прошел модерацию. Осталось дождаться его публикации, мы уже работаем над этим."
        )
    ),

    @SerialName("reason_for_rejecting_default")
    val reasonsForRejectingDefault: List<String>? = listOf(
        "Рецепт не соответствует правилам модерации."
    )

)
