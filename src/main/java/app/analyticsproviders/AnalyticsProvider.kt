package app.analyticsproviders

/** The outside analytics services whose sent events are passed on to [ProviderEventNotifier]. */
enum class AnalyticsProvider {
    APP_METRICA,
    MY_TRACKER,
}
