/*
 * Packs two unrelated four-argument callbacks into one function object, and the constructor used
 * fixes which one runs by setting kind. Kind 0 reads four integers as edge coordinates, writes
 * them into the rectangle held by the c_2 state and asks the platform AutofillManager to request
 * autofill for a virtual child with those bounds. Kind 1 is a composable item body: it reads an
 * item scope, an index, a Composer and a change mask, then either skips or renders the
 * FeedbackItem at that index together with the held MutableState.
 */
package autofill

import android.view.autofill.AutofillManager
import feedback.FeedbackItem
import app.ui.lazy.b_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import widgets.AlphaUtils
import ui.layout.f0_2
import autofill.c_2

class AutofillRequestLambda : Lambda<Any>, Function4<Any?, Any?, Any?, Any?, Any> {
    val source: Any
    val kind: Int
    val target: Any

    constructor(feedbackState: List<*>, onClick: MutableState<Any?>, index: Int) : super(4) {
        kind = 1
        source = feedbackState
        target = onClick
    }

    constructor(state: c_2, rootNode: f0_2) : super(4) {
        kind = 0
        source = state
        target = rootNode
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        return when (kind) {
            0 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val state = source as c_2
                // The rectangle in state.g is overwritten in place, so the bounds from any earlier
                // call are lost before requestAutofill reads it.
                state.g.set(left, top, right, bottom)
                val node = target as f0_2
                (state.b.c as AutofillManager).requestAutofill(state.d, node.c, state.g)
                Unit
            }
            else -> {
                val scope = p1 as b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits of dirty record which arguments changed since the last composition.
                var dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as Composer).changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index has its own slot, 0x70, with 32 for changed and 16 for the same.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as Composer).changed(index)) 32 else 16)
                }
                // 146 is 2 | 16 | 128: both slots read unchanged and every other masked bit is
                // clear. Only then, and only while the composer is skipping, is the previous
                // output kept.
                if ((dirty and 0x2db) == 146 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The list entry is cast to FeedbackItem, so a wrong entry type throws
                    // ClassCastException. Only the scope slot (0xe) of dirty is forwarded, with
                    // 0x1c0 added.
                    AlphaUtils.feedbackItem(
                        scope,
                        (source as List<*>)[index] as FeedbackItem,
                        target as MutableState<Any?>,
                        composer,
                        (dirty and 0xe) or 0x1c0
                    )
                }
                Unit
            }
        }
    }
}
