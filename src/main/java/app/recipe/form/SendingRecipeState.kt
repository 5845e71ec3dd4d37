/*
 * Immutable state of the send screen; recipeSendStatus has three values, with null apart from true
 * and false.
 */
package app.recipe.form

import app.social.CurrentUser

data class SendingRecipeState(
    val loading: Boolean = false,
    val recipeSendStatus: Boolean? = null,
    val recipe: UgcRecipe? = null,
    val profile: CurrentUser? = null,
)
