/*
 * Composable content lambda that casts its arguments to an r0_2 scope, a Composer and change
 * flags. It then passes the current Boolean in enabledState to p6.b_2.g for switchId 0, or to
 * sa.t_2.h for any other id.
 */
package feedback

import ui.switchcontrol.r0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer

private class ToggleContentLambda(
    private val enabledState: MutableState<Any?>,
    private val switchId: Int
): (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ) {
        val scope = o as r0_2
        val c = o1 as Composer
        val changed = o2 as Int
        when (switchId) {
            0 -> {
                // 0x51 keeps bits 0, 4 and 6, and a result of 16 needs bit 4 alone: changed 16 or
                // 18 may skip, while 80 gives 80 and recomposes.
                if (changed and 0x51 == 16 && (c as Composer).skipping) {
                    (c as Composer).skipToGroupEnd()
                } else {
                    p6.b_2.g(
                        enabledState.value as Boolean,
                        c,
                        0
                    )
                }
            }
            else -> {
                if (changed and 0x51 == 16 && (c as Composer).skipping) {
                    (c as Composer).skipToGroupEnd()
                } else {
                    sa.t_2.h(
                        enabledState.value as Boolean,
                        c,
                        0
                    )
                }
            }
        }
    }
}
