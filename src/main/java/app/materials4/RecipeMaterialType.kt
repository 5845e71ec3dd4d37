/*
 * Recipe material type whose isVideo flag switches its query prefix from recipes to video.
 */
package app.materials4

data class RecipeMaterialType(
  override val id: Int,
  val isVideo: Boolean = false,
) : MaterialType()
