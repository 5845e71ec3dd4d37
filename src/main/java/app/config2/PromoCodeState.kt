/*
 * Holds a PromoCodeList, so the cart code is reached through promoCodeList.cart.
 */
package app.config2

class PromoCodeState(
  val promoCodeList: PromoCodeList
)
