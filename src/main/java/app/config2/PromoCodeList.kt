/*
 * Wraps only the cart PromoCode; a plain class, so equality is by identity.
 */
package app.config2

class PromoCodeList(
  val cart: PromoCode
)
