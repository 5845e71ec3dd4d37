package ad.banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация AdFox о рекламном объявлении.
 *
 * @property adType тип объявления
 * @property ctaText текст кнопки целевого действия
 * @property ctaLink ссылка на объект рекламы
 * */
@Serializable
@SerialName("ru.x5.feature_advertisement.ad.AdFoxInfo")
data class AdFoxInfo(
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("cta_text") val ctaText: String? = null,
    @SerialName("cta_link") val ctaLink: String? = null,
    val warning: String? = null,
)
