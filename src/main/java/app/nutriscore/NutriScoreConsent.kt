package app.nutriscore

/**
 * The user's answer to the Nutri-Score consent (the recipe screen reports only an explicit Given
 * as consent; a missing answer counts as not given).
 */
enum class NutriScoreConsent {
    Given,
}
