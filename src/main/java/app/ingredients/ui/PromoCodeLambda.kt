/*
 * Passes its argument, cast to c2.c0_2, with the stored callback, ref, coroutine scope and target,
 * to onFieldTap when typeId is 0 and to onPointerEvent otherwise.
 */
package app.ingredients.ui

public class PromoCodeLambda(
    public val callback: (Any?) -> Any?,
    public val ref: kotlin.jvm.internal.d0_2,
    public val scope: kotlinx.coroutines.CoroutineScope,
    public val target: n0.a_2,
    public val typeId: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (this.typeId) {
            0 -> onFieldTap(this.callback, this.ref, this.scope, this.target, p1 as c2.c0_2)
            else -> onPointerEvent(this.callback, this.ref, this.scope, this.target, p1 as c2.c0_2)
        }
    }
}
