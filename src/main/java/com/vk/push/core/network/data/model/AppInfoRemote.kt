/*
 * Pairs a package name with a public key; arbiter defaults false.
 */
package com.vk.push.core.network.data.model

internal class AppInfoRemote(
    val packageName: String,
    val pubKey: String,
    val isArbiter: Boolean = false,
)
