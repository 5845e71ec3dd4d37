// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.deviceid

import com.vk.push.core.data.repository.CrashReporterRepository

/** Reports each device id error as a non-fatal issue through b. */
class CollectDeviceIdErrorsUseCase(@JvmField val b: CrashReporterRepository)
