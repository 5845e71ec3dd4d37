package app.edge

import markup.Markup

/**
 * One cooking step of a recipe (RecipeMapper.mapSteps): number counts from 1, image is the step
 * photo's path, isMarketing marks a sponsored photo.
 */
data class CookingListItem(
    val number: Int,
    val image: String?,
    val description: Markup,
    val advice: Markup?,
    val isMarketing: Boolean,
)
