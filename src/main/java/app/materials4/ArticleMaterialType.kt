/*
 * Article material type identified by an id, with an optional video flag.
 */
package app.materials4

data class ArticleMaterialType(
  override val id: Int,
  val isVideo: Boolean = false,
) : MaterialType()
