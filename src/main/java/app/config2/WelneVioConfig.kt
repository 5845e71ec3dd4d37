/*
 * Groups active flag, cover, title, description, MenuDayConfig list and additional material
 * settings.
 */
package app.config2

data class WelneVioConfig(
  val active: Boolean,
  val cover: String,
  val title: String,
  val description: String,
  val menu: List<MenuDayConfig>,
  val additionalMaterialConfig: AdditionalMaterialConfig
)
