/*
 * Composable that hands a modifier and a composable content lambda to one of three wrapper
 * functions chosen by kind; the changed parameter is accepted but never stored.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.panel.PanelUtils

internal class ContentWrapperLambda(
    private val modifier: Modifier,
    private val content: androidx.compose.runtime.internal.ComposableLambda,
    changed: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Only kinds 0 and 1 are matched explicitly, and every other value takes the final branch.
        when (kind) {
            0 -> androidx.room.o0_2.j(modifier, content)
            1 -> PanelUtils.wrapBox(modifier, content)
            else -> com.bumptech.glide.d_2.K(modifier, content)
        }
    }
}
