// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.ipc

/** The binding to the push host service died while a request was pending. */
class BindingDiedException : Exception("The binding to the push service died")
