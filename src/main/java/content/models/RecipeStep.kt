package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Шаг рецепта
 *
 * @param title заголовок
 * @param description описание
 * @param advice рекомендации
 * @param imageInfo информация об изображении, относящегося к шагу
 */
@Serializable
data class RecipeStep(
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: NetworkMarkup,
    @SerialName("advice")
    val advice: NetworkMarkup? = null,
    @SerialName("image_info")
    val imageInfo: ImageInfoDTO? = null
)
