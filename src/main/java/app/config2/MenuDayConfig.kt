/*
 * Pairs a weekday with its urlPart and maxPerPage; WelneVioConfig.menu lists these.
 */
package app.config2

data class MenuDayConfig(
  val weekday: String,
  val urlPart: String,
  val maxPerPage: Int
)
