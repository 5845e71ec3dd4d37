package app.recipe.form

/**
 * One part of the recipe form: validate() checks it and shows its errors, isEmpty tells whether
 * nothing was entered.
 */
interface ContentPart {
    fun validate(): Boolean

    val isEmpty: Boolean
}
