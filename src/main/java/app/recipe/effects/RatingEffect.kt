package app.recipe.effects

/**
 * The recipe screen's rating block events (RatingEffectHandler): load the user's rating, remove
 * it, or set a new one.
 */
sealed interface RatingEffect : RecipeEffect2 {
    object Load : RatingEffect
    object Remove : RatingEffect
    class SetRating(val rating: Int) : RatingEffect
}
