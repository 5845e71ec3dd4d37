// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.push

/** How a subscription to pushes ended. */
enum class RegisterForPushesResult {
    OK,
    ALREADY_REGISTERED,
}
