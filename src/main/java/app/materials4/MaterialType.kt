/*
 * Sealed base for material types that derives a query prefix and a tracking name from the concrete
 * subtype and its id.
 */
package app.materials4

sealed class MaterialType {

  abstract val id: Int

  /**
   * A recipe with isVideo set takes the video prefix, so RecipeMaterialType(7, true) gives
   * "video-7" and RecipeMaterialType(7) gives "recipes-7".
   */
  val queryPrefix: String
    get() = when (this) {
      is ArticleMaterialType -> "articles-$id"
      is NewsMaterialType -> "news-$id"
      is ProductMaterialType -> "products-$id"
      is RecipeMaterialType -> if (isVideo) {
        "video-$id"
      } else {
        "recipes-$id"
      }
    }

  val trackingName: String
    get() = when (this) {
      is ArticleMaterialType -> "article"
      is NewsMaterialType -> "news"
      is ProductMaterialType -> "product"
      is RecipeMaterialType -> "recipe"
    }

  companion object
}
