package app.recipe.form

/**
 * What a step form requires: isMet makes its text field required, isPromoCodeFilled its photo.
 */
interface Requirement {
    val isMet: Boolean
    val isPromoCodeFilled: Boolean
}
