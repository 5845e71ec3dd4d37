/*
 * Lists the kinds of recipe UI block; each one is serialized under its lowercase snake-case
 * @SerialName.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecipesBlockType {

    @SerialName("search")
    SEARCH,

    @SerialName("choose_recipe")
    CHOOSE_RECIPE,

    @SerialName("cook_today")
    COOK_TODAY
}
