package app.recipestatus

/**
 * Whether a loaded recipe can be shown (the recipe screen's analytics send status == Available).
 */
enum class RecipeStatus {
    Available,
    Unavailable,
}
