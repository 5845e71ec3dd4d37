/*
 * Models one item of a network payload for kotlinx.serialization, binding each property to a
 * snake_case JSON key. Every property has a default, so any key missing from the JSON decodes to
 * that default instead of failing.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A missing "index" decodes to 0, but an explicit JSON null decodes to null. "ext_fields_data" is
 * kept as a raw JsonElement of any shape. Most pixel keys decode into PixelUrlDto, while
 * "verification_pixel_url" is a plain string.
 */
@Serializable
internal class PayloadItemDto(
    @SerialName("org_info")
    val orgInfo: String? = null,
    @SerialName("erid")
    val erid: String? = null,
    @SerialName("click_url")
    val clickUrl: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("deliver_pixel_url")
    val deliverPixelUrl: PixelUrlDto? = null,
    @SerialName("render_pixel_url")
    val renderPixelUrl: PixelUrlDto? = null,
    @SerialName("non_viewable_show_pixel_url")
    val nonViewableShowPixelUrl: PixelUrlDto? = null,
    @SerialName("viewable_show_pixel_url")
    val viewableShowPixelUrl: PixelUrlDto? = null,
    @SerialName("verification_pixel_url")
    val verificationViewableShowPixelUrl: String? = null,
    @SerialName("click_pixel_url")
    val clickPixelUrl: PixelUrlDto? = null,
    @SerialName("external_id")
    val externalId: String? = null,
    @SerialName("index")
    val index: Int? = 0,
    @SerialName("link_info")
    val linkInfo: String? = null,
    @SerialName("slot")
    val slot: SlotDto? = null,
    @SerialName("verification_click_url")
    val verificationClickUrl: String? = null,
    @SerialName("creative_type")
    val creativeType: String? = null,
    @SerialName("ext_fields_data")
    val extFieldsData: JsonElement? = null,
    @SerialName("creative_banner_html5_url")
    val creativeBannerHtml5Url: String? = null,
)
