package app.config2

/**
 * The crashlytics section of the remote config (CrashlyticsDTO.active).
 */
class ProductItem(
    val active: Boolean,
)
