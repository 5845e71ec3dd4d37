// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.deviceid

/** Makes a new device id. */
interface DeviceIdGenerator {
    fun generateDeviceId(): String
}
