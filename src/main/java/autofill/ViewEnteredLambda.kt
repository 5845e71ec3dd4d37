/*
 * Reports to the platform AutofillManager that the virtual view viewId was entered, passing
 * state.d as the host view and the four edge coordinates as its bounds.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager
import kotlin.jvm.internal.Lambda
import autofill.c_2

class ViewEnteredLambda(val state: c_2, val viewId: Int) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val left = (p1 as Number).toInt()
        val top = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        // A new Rect is built on every call, so this callback never changes the rectangle held by
        // the state.
        val rect = Rect(left, top, right, bottom)
        (state.b.c as AutofillManager).notifyViewEntered(state.d, viewId, rect)
        return Unit
    }
}
