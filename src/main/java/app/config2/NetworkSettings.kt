/*
 * Combines a Retry value with an Int timeout whose unit is not stated.
 */
package app.config2

data class NetworkSettings(
  val retry: Retry,
  val timeout: Int
)
