/*
 * Supplies the device id by delegating to the shared UuidDeviceIdProvider instance.
 */
package ru.x5.media

import android.content.Context

@InternalX5MediaApi
class AndroidDeviceIdProvider(private val context: Context) : DeviceIdProvider {
    override val deviceId: String get() = UuidDeviceIdProvider.getInstance(context).deviceId
}
