package app.social

import ugc.StatusCodes

/**
 * Represents a user generated content (ugc) recipe.
 *
 * @property id - actual [id][Int] of a recipe.
 * @property urlPart - a part of the recipe url.
 * @property title - a recipe title.
 * @property coverPath - an optional path to a recipe image.
 * @property totalCookingTime - the total cooking time.
 * @property activeCookingTime - the active cooking time.
 * Can be null.
 * @property difficultyLevel - numeric representation of a difficulty level.
 * @property status - an actual status of a recipe.
 * @property reasons - an optional reasons string.
 *
 * @see RecipeStatus
 */
data class UGCRecipe(
    val id: Int,
    val urlPart: String,
    val title: String,
    val coverPath: String?,
    val totalCookingTime: String,
    val activeCookingTime: String?,
    val difficultyLevel: Int,
    val status: RecipeStatus,
    val reasons: String?,
) {
    /**
     * Only DRAFT, REJECTED and APPROVED take a code from StatusCodes; PUBLISHED and UNKNOWN both
     * hold null.
     */
    enum class RecipeStatus(val code: Int?) {
        DRAFT(StatusCodes.draft),
        REJECTED(StatusCodes.rejected),
        APPROVED(StatusCodes.approved),
        /**
         * Matching by code alone cannot tell PUBLISHED from UNKNOWN, since both codes are null.
         */
        PUBLISHED(null),
        UNKNOWN(null);
    }
}
