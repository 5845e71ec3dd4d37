// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common.messaging

import android.os.Bundle

/** A received push message; b holds its fields as delivered. */
class RemoteMessage(@JvmField val b: Bundle)
