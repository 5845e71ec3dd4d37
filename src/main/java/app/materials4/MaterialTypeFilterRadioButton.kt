/*
 * Fixed set of material type filter options, each a singleton carrying a content-type id. Each
 * option maps itself to content-type strings and to singular and plural names.
 */
package app.materials4

import app.materialtype.MaterialTypeFilter
import resources.ContentTypeIds

sealed class MaterialTypeFilterRadioButton private constructor(override val id: Int) : MaterialTypeFilter {

  override val viewName: String
    get() = "MaterialTypeFilterRadioButton"

  /**
   * AllFilter expands to all four content types, while every other option yields a one-element
   * list that equals its singular name.
   */
  val contentTypes: List<String>
    get() = when (this) {
      AllFilter -> listOf("recipe", "article", "product", "news")
      NewsFilter -> listOf("news")
      ArticlesFilter -> listOf("article")
      ProductsFilter -> listOf("product")
      RecipesFilter -> listOf("recipe")
    }

  val singularName: String
    get() = when (this) {
      AllFilter -> "all"
      NewsFilter -> "news"
      ArticlesFilter -> "article"
      ProductsFilter -> "product"
      RecipesFilter -> "recipe"
    }

  /**
   * Differs from singularName only for articles, products and recipes, which add an s, while all
   * and news stay the same.
   */
  val pluralName: String
    get() = when (this) {
      AllFilter -> "all"
      NewsFilter -> "news"
      ArticlesFilter -> "articles"
      ProductsFilter -> "products"
      RecipesFilter -> "recipes"
    }

  /**
   * The private constructor limits the instances to these five objects, so the when expressions
   * above need no else branch.
   */
  object AllFilter : MaterialTypeFilterRadioButton(ContentTypeIds.all)
  object NewsFilter : MaterialTypeFilterRadioButton(ContentTypeIds.news)
  object RecipesFilter : MaterialTypeFilterRadioButton(ContentTypeIds.recipes)
  object ArticlesFilter : MaterialTypeFilterRadioButton(ContentTypeIds.articles)
  object ProductsFilter : MaterialTypeFilterRadioButton(ContentTypeIds.products)
}
