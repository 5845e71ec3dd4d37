package com.vk.push.core.deviceid.generator

import com.vk.push.core.deviceid.DeviceIdGenerator
import java.util.UUID

/**
 * Generates the unique device id as random UUID
 */
class DeviceIdUUIDGenerator : DeviceIdGenerator {

    /**
     * Each call yields a fresh random version 4 UUID, 36 characters long.
     */
    override fun generateDeviceId(): String {
        return UUID.randomUUID().toString()
    }

}
