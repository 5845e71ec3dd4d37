package app.crash

import app.config.ConfigRepository
import app.config2.AppConfig

/** The remote config as last received (null until the first one arrives). */
internal val ConfigRepository.value: AppConfig?
    get() = config.value

/** Remote config switches the UCP SDK on with its ucp block (AppConfig.beta); off until it arrives. */
internal val AppConfig?.isUcpSdkEnabled: Boolean
    get() = this?.beta == true
