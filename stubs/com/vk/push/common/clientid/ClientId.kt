// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common.clientid

/** The id the app's server knows this push client by. */
data class ClientId(val value: String)
