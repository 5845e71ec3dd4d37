// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.domain.model

/** The uid and pid of the app that sent the current binder request. */
data class CallingAppIds(val uid: Int, val pid: Int)
