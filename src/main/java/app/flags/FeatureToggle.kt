package app.flags

/** A feature flag check: true while the feature is available (ConfigFlagCheck reads the config). */
interface FeatureToggle {
    operator fun invoke(): Boolean
}
