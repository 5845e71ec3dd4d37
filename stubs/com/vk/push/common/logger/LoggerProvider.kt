// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common.logger

import com.vk.push.common.Logger

/** Gives the logger the SDK's parts log to. */
interface LoggerProvider {
    fun provideLogger(): Logger
}
