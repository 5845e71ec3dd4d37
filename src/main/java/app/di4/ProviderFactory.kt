/*
 * Wraps one source provider and, on each get(), derives an object from it according to kind. Kinds
 * 0 to 3 give the raw value, a FeedbackController's eventHandler, an activity helper over an
 * Application, or a repository over storage; other kinds give a session over config.
 */
package app.di4

import android.app.Application
import feedback.FeedbackActivityHelper
import app.feedback.FeedbackConfig
import feedback.FeedbackController
import app.feedback.FeedbackRepositoryImpl
import app.feedback.FeedbackSession
import app.feedback.FeedbackStorage
import vo.a_2

class ProviderFactory : Provider2 {
    // Selects which dependency get() builds from the wrapped provider.
    val kind: Int
    val provider: a_2

    constructor(module: Any?, source: Provider2, kind: Int) {
        this.kind = kind
        provider = source
    }

    constructor(source: a_2, kind: Int) {
        this.kind = kind
        provider = source
    }

    override fun get(): Any {
        // Each call builds a new object for kinds 2 and up and caches nothing, so callers wanting
        // one shared instance must keep it.
        return when (kind) {
            0 -> {
                provider.get()
            }
            1 -> {
                val controller = provider.get() as FeedbackController
                controller.eventHandler
            }
            2 -> {
                val application = provider.get() as Application
                FeedbackActivityHelper(application)
            }
            3 -> {
                val storage = provider.get() as FeedbackStorage
                FeedbackRepositoryImpl(storage)
            }
            else -> {
                val config = provider.get() as FeedbackConfig
                FeedbackSession(config)
            }
        }
    }
}
