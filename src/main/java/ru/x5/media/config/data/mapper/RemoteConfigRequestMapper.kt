/*
 * Builds the remote-config request body from the module's fixed tags, version and name, the
 * current user options and the device identifier; version, module name and platform are each sent
 * as a one-element list.
 */
package ru.x5.media.config.data.mapper

import ru.x5.media.DeviceIdProvider
import ru.x5.media.config.RemoteConfigModule
import ru.x5.media.config.data.platform
import ru.x5.media.config.data.network.dto.DeviceDto
import ru.x5.media.config.data.network.dto.MetaDto
import ru.x5.media.config.data.network.dto.RemoteConfigRequestDto
import ru.x5.media.config.data.network.dto.UserDto
import ru.x5.media.config.domain.RemoteConfigOptionsStore

/**
 * Маппер для создания RemoteConfigRequestDto из RemoteConfigOptions и RemoteConfigModule
 */
internal class RemoteConfigRequestMapper(
    private val module: RemoteConfigModule,
    private val deviceIdProvider: DeviceIdProvider,
    private val optionsStore: RemoteConfigOptionsStore,
) {

    fun buildRequest(): RemoteConfigRequestDto {
        // Reads the options value current at call time, so a changed user id only affects requests
        // built afterwards.
        val options = optionsStore.options.value
        // An absent user id, or one that does not parse as an Int (for example "abc" or
        // "9999999999"), is sent as a null id, while "42" becomes 42.
        return RemoteConfigRequestDto(
            tags = module.tags,
            user = UserDto(id = options.userId?.let(String::toIntOrNull)),
            device = DeviceDto(fingerprint = deviceIdProvider.deviceId),
            meta = MetaDto(
                version = listOf(module.version),
                moduleName = listOf(module.name),
                platform = listOf(platform),
            ),
        )
    }
}
