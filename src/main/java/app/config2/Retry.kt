package app.config2

/**
 * Retry settings of the network section (RetryDTO: active, count), as RetryInterceptor reads them.
 */
class Retry(
    val enabled: Boolean,
    val maxCount: Int,
)
