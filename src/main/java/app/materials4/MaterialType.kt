package app.materials4

import text.StringFormatter

sealed class MaterialType {

  abstract val id: Int

  /**
   * Only recipes look at isVideo: a video recipe gets "video-" instead of "recipes-".
   */
  val queryPrefix: String
    get() = when (this) {
      is ArticleMaterialType -> StringFormatter.format(id, "articles-")
      is NewsMaterialType -> StringFormatter.format(id, "news-")
      is ProductMaterialType -> StringFormatter.format(id, "products-")
      is RecipeMaterialType -> if (isVideo) {
        StringFormatter.format(id, "video-")
      } else {
        StringFormatter.format(id, "recipes-")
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
