// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core

/** Keeper of the device id; reports failures to read or make it as DeviceIdError. */
interface DeviceIdRepository {
    /** A failure met while getting the device id. */
    class DeviceIdError(val exception: Throwable)
}
