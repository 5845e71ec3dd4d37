/*
 * Every field overrides Banner's open property, so isActive and link read these values.
 */
package app.config2

data class MainBanner2Config(
  override val active: Boolean,
  override val image: String,
  override val title: String,
  override val description: String,
  override val linkUrl: String,
  override val id: String
) : Banner(active, image, title, description, linkUrl, id)
