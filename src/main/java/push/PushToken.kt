/*
 * Holds a push token as a single string value.
 */
package push

data class PushToken(
  val value: String
)
