/*
 * Composable that renders a fixed text with AppUtils.renderText for kind 0 and with
 * CommonUtils.TextLabel for any other kind.
 */
package feedback

import androidx.compose.runtime.Composable
import app.util4.AppUtils
import app.util5.CommonUtils

internal class LabelLambda(private val text: String, changed: Int, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> AppUtils.renderText(text)
            else -> CommonUtils.TextLabel(text)
        }
    }
}
