package app.feature.toggles

/**
 * The pages of the onboarding (Features screen), in their display order; NOTIFICATION and AUTH
 * are shown only when FeatureListProvider adds them.
 */
enum class PageType {
    MANY_RECIPES,
    FAST_SEARCH,
    DELIVERY,
    ALL_FOR_RECIPE,
    NOTIFICATION,
    AUTH,
}
