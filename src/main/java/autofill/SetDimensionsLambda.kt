/*
 * Sets a ViewStructure's position and size from four edge coordinates, using zero scroll offsets.
 */
package autofill

import android.view.ViewStructure
import kotlin.jvm.internal.Lambda

class SetDimensionsLambda(val structure: ViewStructure) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val left = (p1 as Number).toInt()
        val top = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        // Width and height are the differences of the edges: (10, 20, 110, 70) gives width 100 and
        // height 50.
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
        return Unit
    }

}
