package logging

import com.vk.push.common.logger.LoggerProvider
import kotlin.jvm.internal.Lambda

// Lazily creates a named logger; kind 0 selects the image downloader logger, any other the HTTP logging one.
class LoggerFactory(@JvmField val loggerProvider: LoggerProvider, @JvmField val kind: Int) :
    Lambda<Any>(0),
    Function0<Any> {
    /**
     * Each call goes back to the provider; nothing here keeps the created logger between calls.
     */
    override fun invoke(): Any {
        return when (this.kind) {
            0 ->
                this.loggerProvider.provideLogger().createLogger("ImageDownloader")

            else ->
                this.loggerProvider.provideLogger().createLogger("HttpLogging")
        }
    }
}
