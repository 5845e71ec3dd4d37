package app.materials4

/**
 * queryPrefix is "news-" and trackingName "news".
 */
data class NewsMaterialType(
  override val id: Int,
) : MaterialType()
