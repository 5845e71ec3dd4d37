/*
 * Describes one promo code with an active flag, its text and value.
 */
package app.config2

class PromoCode(
  val active: Boolean,
  val text: String,
  val value: String
)
