/*
 * Holds a title, urlPart and maxPerPage for WelneVioConfig's additional material.
 */
package app.config2

data class AdditionalMaterialConfig(
  val title: String,
  val urlPart: String,
  val maxPerPage: Int
)
