/*
 * Turns a domain AdRequest into the bid request body. The impression keeps only the request's
 * impression id, and the user keeps only its optional id. The device block takes the user agent
 * and language from their providers and uses the request uuid as the fingerprint. The meta map
 * holds the SDK version, the platform, the build tags and the screen name, each as a one-element
 * list, plus any caller extras.
 */
package ru.x5.media.data.mapper

import ru.x5.media.data.network.LanguageProvider
import ru.x5.media.data.network.UserAgentProvider
import ru.x5.media.data.network.dto.BidContextDto
import ru.x5.media.data.network.dto.BidRequestDto
import ru.x5.media.data.network.dto.DeviceDto
import ru.x5.media.data.network.dto.ImpressionDto
import ru.x5.media.data.network.dto.UserDto
import ru.x5.media.domain.model.AdRequest
import ru.x5.media.internal.SdkInfo

internal object AdRequestMapper {

	fun toDto(request: AdRequest): BidRequestDto {
		val extVideo = ImpressionDto(id = request.imp.id)

		val deviceExt: Map<String, List<String>> = buildMap {
			put("version", listOf(SdkInfo.INSTANCE.version))
			put("platform", listOf("Android"))
			put("tags", listOf(
				if (SdkInfo.INSTANCE.isDebug) "debug" else "release",
				"mobile"
			))
			put("screen_name", listOf(request.screenName))
			// Extras are added after the fixed entries and skip reserved keys, so callers cannot
			// overwrite them; e.g. {"tags" to "x", "slot" to "top"} adds only slot = [top].
			request.additionalParams.forEach { (key, value) ->
				if (key !in RESERVED_DEVICE_EXT_KEYS) {
					put(key, listOf(value))
				}
			}
		}

		val userDto = UserDto(
			id = request.user?.id
		)

		return BidRequestDto(
			bidContext = BidContextDto(
				imp = extVideo,
				user = userDto,
				device = DeviceDto(
					ua = UserAgentProvider.INSTANCE.get(),
					language = LanguageProvider.get(),
					fingerprint = request.uuid
				),
				meta = deviceExt
			)
		)
	}

	private val RESERVED_DEVICE_EXT_KEYS = setOf("sdk_version", "version", "platform", "tags", "screen_name")
}
