/*
 * Pairs the Ugc active flag with its RecipeStatusDescription, as held in AppConfig.ugc.
 */
package app.config2

data class Ugc(
  val active: Boolean,
  val recipeStatusDescription: RecipeStatusDescription
)
