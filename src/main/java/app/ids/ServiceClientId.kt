package app.ids

/**
 * The client id the analytics service hands back on initialize, as AnalyticsInitializer stores it.
 */
@JvmInline
value class ServiceClientId(val value: String)
