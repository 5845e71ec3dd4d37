// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.domain.usecase

/** Checks which push host apps are on the device; the app calls none of its members. */
class CheckHostsAvailabilityUseCase
