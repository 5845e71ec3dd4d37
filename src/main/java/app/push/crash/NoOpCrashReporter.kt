/*
 * Satisfies the push library's CrashReporterRepository contract while discarding every non-fatal
 * report, so nothing is recorded or sent.
 */
package app.push.crash

import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.data.repository.IssueKey

/**
 * Реализация, которая ничего не делает.
 */
class NoOpCrashReporter : CrashReporterRepository {
    override fun nonFatalReport(
        throwable: Throwable,
        issueKey: IssueKey,
    ) {
    }
}
