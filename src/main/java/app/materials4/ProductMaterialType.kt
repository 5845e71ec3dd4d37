package app.materials4

/**
 * queryPrefix is "products-" and trackingName "product".
 */
data class ProductMaterialType(
  override val id: Int,
) : MaterialType()
