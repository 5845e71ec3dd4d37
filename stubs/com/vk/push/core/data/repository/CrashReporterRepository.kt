// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.data.repository

/** Where non-fatal errors of the push client are reported. */
interface CrashReporterRepository {
    fun nonFatalReport(throwable: Throwable, issueKey: IssueKey)
}
