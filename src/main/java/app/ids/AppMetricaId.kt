package app.ids

/**
 * The AppMetrica device id (uuid of its startup params), as AnalyticsInitializer stores it.
 */
@JvmInline
value class AppMetricaId(val value: String)
