// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common

/** An app taking part in push delivery: its package name and public key. */
data class AppInfo(val packageName: String, val pubKey: String)
