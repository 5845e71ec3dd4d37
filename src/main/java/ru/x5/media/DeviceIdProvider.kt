package ru.x5.media

/**
 * Source of the device id the SDK sends with its requests.
 */
interface DeviceIdProvider {
    val deviceId: String
}
