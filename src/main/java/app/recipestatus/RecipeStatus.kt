package app.recipestatus

/**
 * Whether a loaded recipe can be shown (the recipe screen's analytics send status == Available).
 * - by H123
 */
enum class RecipeStatus {
    Available,
    Unavailable,
}
