// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.data.repository

/** The kind of a reported non-fatal issue. */
enum class IssueKey {
    DEVICE_ID_ERROR,
}
