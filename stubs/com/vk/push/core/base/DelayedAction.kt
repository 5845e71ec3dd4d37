// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.base

/** An action kept to be run later, once. */
class DelayedAction(private val action: () -> Unit) {
    private var done = false

    @Synchronized
    fun run() {
        if (done) return
        done = true
        action()
    }
}
