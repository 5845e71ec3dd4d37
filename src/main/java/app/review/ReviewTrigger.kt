package app.review

/**
 * What may open the in-app review; ReviewLauncher looks the lowercased name up in the config's
 * triggers ("recipe_rated", "ugc_successfully_sent", "app_shared").
 */
enum class ReviewTrigger {
    RECIPE_RATED,
    UGC_SUCCESSFULLY_SENT,
    APP_SHARED,
}
