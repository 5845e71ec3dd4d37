// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.deviceid.contentprovider

/** The content-provider contract for the shared device id. */
object DeviceIdUriMatcher {
    /** The one column a device id query asks for. */
    const val virtualColumnName: String = "device_id"
}
