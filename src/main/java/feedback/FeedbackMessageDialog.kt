/*
 * Shows a dialog with the FeedbackMessageDialogStyle theme over the helper's current Activity,
 * whose content is a Compose confirm dialog bound to the given view state. The constructor calls
 * show() at once, which leads to onCreate, where a ComposeView is built and set as the content
 * view. Its composition creates two remembered DialogActionLambda instances: kind 1 for cancel and
 * kind 0 for retry.
 */
package feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.ui.dialog.DialogSetup
import app.ui.support.ComposeSupport
import ru.x5.foodru.R

/**
 * requireActivity is evaluated while the superclass is being constructed, so building this dialog
 * with no attached Activity throws IllegalStateException("Activity not found").
 */
internal class FeedbackMessageDialog(
    feedbackActivityHelper: FeedbackActivityHelper,
    private val theme: FeedbackConfig,
    private val viewState: ScreenshotAction,
    private val onClose: ClickCallback,
) : AppCompatDialog(feedbackActivityHelper.requireActivity(), R.style.FeedbackMessageDialogStyle) {
    init {
        show()
    }

    @Composable
    fun renderContent() {
        // remember keeps the same action objects across recompositions, so confirmDialog receives
        // stable callbacks rather than new ones each pass.
        val onCancel = remember { DialogActionLambda(this, 1) }
        val onRetry = remember { DialogActionLambda(this, 0) }
        ComposeSupport.confirmDialog(
            viewState = viewState,
            onRetry = onRetry,
            onCancel = onCancel,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = ComposeView(context).apply {
            setContent {
                renderContent()
            }
        }
        DialogSetup.prepare(this)
        setContentView(view)
    }
}
