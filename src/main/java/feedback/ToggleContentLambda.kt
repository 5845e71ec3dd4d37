package feedback

import ui.switchcontrol.r0_2
import app.core.g1_2
import app.core.p_2
import app.core.u_2

private class ToggleContentLambda(
    private val enabledState: g1_2<Any?>,
    private val switchId: Int
): (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        o: Any?,
        o1: Any?,
        o2: Any?
    ) {
        val scope = o as r0_2
        val c = o1 as p_2
        val changed = o2 as Int
        // Both ids read enabledState as a Boolean and differ only in the drawing call.
        when (switchId) {
            0 -> {
                // 0x51 keeps bits 0, 4 and 6, and skipping needs exactly bit 4. Values 16 or 18
                // may skip; 17 always draws.
                if (changed and 0x51 == 16 && (c as u_2).E()) {
                    (c as u_2).X()
                } else {
                    p6.b_2.g(
                        enabledState.value as Boolean,
                        c,
                        0
                    )
                }
            }
            else -> {
                if (changed and 0x51 == 16 && (c as u_2).E()) {
                    (c as u_2).X()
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
