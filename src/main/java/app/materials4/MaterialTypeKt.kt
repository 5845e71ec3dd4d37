/*
 * Maps names, keys and the imported DTO material type onto the filter radio button singletons.
 */
package app.materials4

import sylanex.dto.MaterialType

/**
 * Null and any unrecognised string fall back to AllFilter, including plural forms such as
 * "recipes".
 */
fun fromName(string: String?): MaterialTypeFilterRadioButton {
  return when (string) {
    "recipe" -> MaterialTypeFilterRadioButton.RecipesFilter
    "article" -> MaterialTypeFilterRadioButton.ArticlesFilter
    "product" -> MaterialTypeFilterRadioButton.ProductsFilter
    "news" -> MaterialTypeFilterRadioButton.NewsFilter
    else -> MaterialTypeFilterRadioButton.AllFilter
  }
}

/**
 * Accepts the same singular strings as fromName, so any singularName value round-trips, with "all"
 * reaching AllFilter through the else branch.
 */
fun fromKey(string: String?): MaterialTypeFilterRadioButton {
  return when (string) {
    "recipe" -> MaterialTypeFilterRadioButton.RecipesFilter
    "article" -> MaterialTypeFilterRadioButton.ArticlesFilter
    "product" -> MaterialTypeFilterRadioButton.ProductsFilter
    "news" -> MaterialTypeFilterRadioButton.NewsFilter
    else -> MaterialTypeFilterRadioButton.AllFilter
  }
}

/**
 * MaterialType here is the imported DTO type, not the sealed class in this package. With no else
 * branch the when must cover every value, so any value added there needs a mapping here.
 */
val MaterialType.fromEnum: MaterialTypeFilterRadioButton
  get() = when (this) {
    MaterialType.RECIPE -> MaterialTypeFilterRadioButton.RecipesFilter
    MaterialType.ARTICLE -> MaterialTypeFilterRadioButton.ArticlesFilter
    MaterialType.PRODUCT -> MaterialTypeFilterRadioButton.ProductsFilter
    MaterialType.NEWS -> MaterialTypeFilterRadioButton.NewsFilter
    MaterialType.All -> MaterialTypeFilterRadioButton.AllFilter
  }
