/*
 * Maps a decoded bid response into the domain AdResponse, giving each result a fresh random UUID
 * as its id. Missing strings become empty, and missing indexes and pixel priorities become 0. Each
 * advert becomes a PayloadItem. Its creative type is parsed first because only a
 * text-graphics-block advert has its extFieldsData decoded with the injected Json into a
 * TextGraphicsBlockDto, which the single-DTO overload then maps.
 */
package ru.x5.media.data.mapper

import ru.x5.media.data.network.NetworkConfig
import ru.x5.media.data.network.dto.BidResponseDto
import ru.x5.media.data.network.dto.PixelUrlDto
import ru.x5.media.data.network.dto.TextGraphicsBlockDto
import ru.x5.media.domain.model.AdResponse
import ru.x5.media.domain.model.PixelRef
import kotlinx.serialization.json.Json
import java.util.UUID

internal class AdResponseMapper(
	private val json: Json = NetworkConfig.createJson()
) {
	/**
	 * Title, body and button text fall back to empty strings, while disclaimerText stays nullable.
	 */
	fun toDomain(dto: TextGraphicsBlockDto): AdResponse.TextGraphicsBlock =
		AdResponse.TextGraphicsBlock(
			title = dto.title.orEmpty(),
			bodyText = dto.bodyText.orEmpty(),
			buttonText = dto.buttonText.orEmpty(),
			disclaimerText = dto.disclaimerText
		)

	/**
	 * The receipt time can be passed in and defaults to now; it is stored on the result and also
	 * backs the request timestamp.
	 */
	fun toDomain(
		dto: BidResponseDto,
		responseReceivedAtMillis: Long = System.currentTimeMillis()
	): AdResponse {
		// The server's Unix-seconds timestamp wins; otherwise receipt milliseconds are divided by
		// 1000, e.g. 12_345 ms gives 12.
		val requestTimestamp = dto.meta?.requestTimestampUnix ?: (responseReceivedAtMillis / 1000)
		return AdResponse(
			id = UUID.randomUUID().toString(),
			payload = dto.payload.adverts.orEmpty().map { item ->
				val creativeType = AdResponse.CreativeType.fromString(item.creativeType)
				AdResponse.PayloadItem(
					orgInfo = item.orgInfo.orEmpty(),
					erid = item.erid.orEmpty(),
					clickUrl = item.clickUrl.orEmpty(),
					imageUrl = item.imageUrl.orEmpty(),
					deliverPixelUrl = item.deliverPixelUrl.toPixelRef(),
					renderPixelUrl = item.renderPixelUrl.toPixelRef(),
					nonViewableShowPixelUrl = item.nonViewableShowPixelUrl.toPixelRef(),
					viewableShowPixelUrl = item.viewableShowPixelUrl.toPixelRef(),
					verificationViewableShowPixelUrl = item.verificationViewableShowPixelUrl.orEmpty(),
					clickPixelUrl = item.clickPixelUrl.toPixelRef(),
					verificationClickUrl = item.verificationClickUrl.orEmpty(),
					externalId = item.externalId.orEmpty(),
					index = item.index ?: 0,
					linkInfo = item.linkInfo.orEmpty(),
					creativeType = creativeType,
					textGraphicsBlock = item.extFieldsData
						?.takeIf { creativeType == AdResponse.CreativeType.TEXT_GRAPHICS_BLOCK }
						?.let { json.decodeFromJsonElement(TextGraphicsBlockDto.serializer(), it) }
						?.let(::toDomain),
					gifUrl = item.creativeBannerHtml5Url.orEmpty()
				)
			},
			autoscrollIntervalMs = dto.payload.autoscrollInterval,
			requestTimestampUnix = requestTimestamp,
			responseReceivedAtMillis = responseReceivedAtMillis
		)
	}

	companion object {
		/**
		 * A null pixel DTO still yields a PixelRef with an empty url and priority 0, so every
		 * pixel field of PayloadItem is non-null.
		 */
		private fun PixelUrlDto?.toPixelRef(): PixelRef =
			PixelRef(
				url = this?.url.orEmpty(),
				priority = this?.priority ?: 0
			)
	}
}
