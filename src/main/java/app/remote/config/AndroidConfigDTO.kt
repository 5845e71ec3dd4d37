/*
 * Models the Android part of a remote configuration for kotlinx.serialization, with one nullable
 * property per feature section and snake_case JSON keys mapped through @SerialName.
 */
package app.remote.config

import update.UpdateDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.config.review.InAppReviewDTO
import shop.models.ShopDTO
import app.authorization.AuthDTO

/**
 * A missing key makes sections with an instance default, such as ugc, comments, support and ucp,
 * come back as default objects, while update, shop and streams stay null; an explicit JSON null
 * gives null for every section.
 */
@Serializable
data class AndroidConfigDTO(
    val update: UpdateDTO? = null,
    val ugc: UgcDto? = UgcDto(),
    @SerialName("long_token") val longToken: LongTokenDTO? = null,
    val shop: ShopDTO? = null,
    val comments: CommentsDTO? = CommentsDTO(),
    @SerialName("authorization") val auth: AuthDTO? = null,
    @SerialName("under_construction") val underConstruction: UnderConstructionDto? = null,
    @SerialName("menu_week") val welneVio: MenuWeekDTO? = MenuWeekDTO(),
    val support: SupportDTO? = SupportDTO(),
    val crashlytics: CrashlyticsDTO? = null,
    val discounts: DiscountsDTO? = null,
    @SerialName("image_proxy") val imageProxy: ImageProxyDTO? = ImageProxyDTO(),
    @SerialName("network_settings") val networkSettings: NetworkSettingsDTO? = NetworkSettingsDTO(),
    @SerialName("in_app_review") val inAppReview: InAppReviewDTO? = null,
    @SerialName("banners") val bannersDTO: BannersDTO? = null,
    val streams: StreamsDTO? = null,
    val ucp: UcpDto? = UcpDto(),
)
