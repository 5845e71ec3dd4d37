/*
 * Composable that renders one label through CommonUtils.StyledText with the modifier, optional
 * style, optional shape and colors captured at construction; changed and defaults are accepted but
 * never stored.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util5.CommonUtils

// changed и defaults — служебные флаги Compose для перезапуска композиции.
internal class FeedbackFieldContentLambda(private val label: String, private val modifier: Modifier, private val style: FontProvider?, private val shape: ResourceId?, private val colors: Any, changed: Int, defaults: Int) {
    @Composable
    operator fun invoke() {
        CommonUtils.StyledText(
            label,
            modifier,
            style,
            shape,
            colors,
        )
    }
}
