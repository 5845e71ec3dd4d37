/*
 * Shows the feedback UI as a Material bottom sheet, handing view behaviour to coreDialog and touch
 * handling to touchEventDispatcher through interface delegation. show, cancel and hide do not act
 * directly: each passes its real action to coreDialog as a lambda. Touch events pass through
 * touchEventDispatcher, which gets the superclass dispatch as its fallback. onCreate attaches the
 * dispatcher to container and the window after configuring the dialog.
 */
package feedback

import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.x5.foodru.R

internal class FeedbackBottomSheetDialog(
    feedbackActivityHelper: FeedbackActivityHelper,
    private val coreDialog: FeedbackView,
    private val touchEventDispatcher: TouchInterceptor,
) : BottomSheetDialog(feedbackActivityHelper.requireActivity(), R.style.FeedbackBottomSheetDialogStyle), FeedbackPresenter,
    FeedbackView by coreDialog, TouchInterceptor by touchEventDispatcher {

    private val container: FrameLayout by lazy { FrameLayout(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDialog(this)
        // Forces the expanded state on every show, so the sheet never opens at its collapsed peek
        // height.
        setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        touchEventDispatcher.attachToLayout(container)
        touchEventDispatcher.attachWindow(window)
    }

    override fun show() = coreDialog.setCallback { super.show() }

    override fun cancel() = coreDialog.removeListener { super.cancel() }

    /**
     * The deferred action is dismiss, not the superclass hide, so the dialog is removed rather
     * than just hidden.
     */
    override fun hide() = coreDialog.requestHide { dismiss() }

    override fun dispatchTouchEvent(ev: MotionEvent) =
        touchEventDispatcher.onTouchEvent(ev) { super.dispatchTouchEvent(ev) }
}
