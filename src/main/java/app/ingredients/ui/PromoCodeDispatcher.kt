/*
 * Forwards its argument, with the stored callback and ref, to onDragEnd when typeId is 0 and to
 * onDragStart for any other value.
 */
package app.ingredients.ui

public class PromoCodeDispatcher(
    public val callback: (Any?) -> Any?,
    public val ref: kotlin.jvm.internal.d0_2,
    public val typeId: Int,
) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    return when (this.typeId) {
        0 -> onDragEnd(this.callback, this.ref, p1 as d2.b_2)
        else -> onDragStart(this.callback, this.ref, p1 as d2.b_2)
    }
  }
}
