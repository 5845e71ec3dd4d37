/*
 * Routes its argument, cast to the type each target expects, to one of seven top-level helpers
 * chosen by typeId. Values 0 to 5 select fixed helpers, and any other typeId falls to
 * captureLayoutOrigin.
 */
package app.ingredients.ui

public class PromoCodeCallback(public val ref: kotlin.jvm.internal.d0_2, public val typeId: Int) :
    (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    return when (this.typeId) {
        0 -> capturePosition(this.ref, p1 as v2.v_2)
        1 -> captureOriginCoordinates(this.ref, p1 as v2.v_2)
        2 -> storePackedSize(this.ref, p1 as d2.b_2)
        3 -> storeMeasuredSize(this.ref, p1 as d2.b_2)
        4 -> storeMeasuredWidth(this.ref, p1 as d2.b_2)
        5 -> storeMeasuredHeight(this.ref, p1 as d2.b_2)
        else -> captureLayoutOrigin(this.ref, p1 as v2.v_2)
    }
  }
}
