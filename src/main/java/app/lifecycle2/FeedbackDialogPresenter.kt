/*
 * Drives a feedback dialog held through a dialog reference: it styles the dialog window, wires
 * cancel and lifecycle handling, reports close requests to callers and hosts page content in a
 * ComposeView. closeRequested is the state shared between setCloseListener, which sets it, and
 * setCallback, which reports and clears it. Each method that touches the dialog does nothing when
 * the reference yields null, so addListener has an effect only once the dialog exists.
 */
package app.lifecycle2

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.appcompat.ThemedDialog
import app.ui2.ContentLambda
import androidx.compose.runtime.Composer
import app.core.SearchAnalytics
import app.di.KoinResolver
import app.dialog.DialogReference
import app.dispatch.DispatchLambda
import app.presenter.PresenterLambda
import androidx.compose.runtime.internal.ComposableLambda
import app.view.LayoutNodeChild
import app.view.ViewInsets
import com.google.android.gms.internal.measurement.e4_2
import feedback.AdapterDispatcher
import feedback.CopyrightHolder
import feedback.Cover
import feedback.DialogCloseHolder
import feedback.FeedbackActivityHelper
import feedback.FeedbackComponent
import feedback.FeedbackConfig
import feedback.FeedbackView
import feedback.PageActions
import feedback.PageHandlers
import feedback.PendingResultRegistry
import feedback.shared.sdk.api.network.entities.CampaignInfo

class FeedbackDialogPresenter(
    val feedbackActivityHelper: FeedbackActivityHelper,
    val currentCampaignInfo: CampaignInfo,
    val feedbackTheme: FeedbackConfig,
    val copyrightHelper: CopyrightHolder,
    val transformManager: PageActions,
    val dialogCloseListener: DialogCloseHolder,
    val dialogBackgroundBuilder: Cover,
    val feedbackSettings: AdapterDispatcher,
    val dialogRef: DialogReference<ThemedDialog>,
    val pagesComponent: FeedbackComponent,
    val dialogRotateHelper: PendingResultRegistry,
) : FeedbackView {
    /**
     * Set after a close listener runs, and it stays true until setCallback reports it.
     */
    var closeRequested: Boolean = false
    val dialogState = SearchAnalytics(0)
    val lifecycleObserver: DestroyObserver =
        DestroyObserver(this)
    val dismissHandler: PageHandlers

    init {
        val presenterLambda = PresenterLambda(16, this)
        val dispatchLambda = DispatchLambda(18, this)
        // dismissHandler is built once, from two lambdas that both capture this presenter.
        dismissHandler = PageHandlers(dispatchLambda, presenterLambda)
    }

    override fun getState(): Cover = dialogBackgroundBuilder

    override fun setStyle(state: Int) {
        dialogState.setValue(state)
    }

    /**
     * The listener runs before the flag is set, so during this call it still sees closeRequested
     * as it was.
     */
    override fun setCloseListener(listener: () -> Unit) {
        listener.invoke()
        closeRequested = true
    }

    override fun getPresenter(): AdapterDispatcher = feedbackSettings

    /**
     * The callback fires when the dialog is no longer showing or a close was requested, and it
     * receives the flag. For example, a showing dialog with closeRequested true gives
     * callback(true), after which the flag is reset to false.
     */
    override fun setCallback(callback: (Boolean) -> Unit) {
        dialogRef.get()?.let {
            try {
                if (!it.isShowing || closeRequested) {
                    callback(closeRequested)
                    closeRequested = false
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun addListener(lis: () -> Unit) {
        val activity = feedbackActivityHelper
        dialogRef.get()?.also { dialog ->
            activity.getAppCompatActivity()?.lifecycle?.addObserver(lifecycleObserver)
            KoinResolver.setup(dialog)
            dialog.window?.let { window ->
                window.setWindowAnimations(-1)
                val theme = feedbackTheme
                if (theme.isDarkTheme()) {
                    // On API 29 and below this assignment replaces every existing visibility flag
                    // with 16. The block below then ORs in 0x2000 for a dark theme, giving 16 or
                    // 0x2000 on those versions.
                    if (Build.VERSION.SDK_INT > 29) {
                        ViewInsets.getInsetsController(window.decorView)?.impl?.setLightNavigationBars(true)
                    } else {
                        window.decorView.systemUiVisibility = 16
                    }
                }
                val darkTheme = theme.isDarkTheme()
                // Appearance is 8 for a dark theme and 0 otherwise. On older versions the 0x2000
                // bit is set or cleared while all other flags are kept.
                if (Build.VERSION.SDK_INT >= 30) {
                    val appearance = if (darkTheme) 8 else 0
                    window.insetsController?.let {
                        LayoutNodeChild.setAppearance(it, appearance)
                    }
                } else {
                    window.decorView.systemUiVisibility = if (darkTheme) {
                        window.decorView.systemUiVisibility or 0x2000
                    } else {
                        window.decorView.systemUiVisibility and 0x2000.inv()
                    }
                }
            }
            // Outside taps do not cancel the dialog. A cancel by any other route reaches
            // DialogCancelListener kind 0, which clears the pending registry.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener(DialogCancelListener(0, this))
            // lis runs only after the window is configured, and not at all when the dialog
            // reference is empty.
            lis.invoke()
        }
    }

    override fun removeListener(callback: () -> Unit) {
        val activity = feedbackActivityHelper
        dialogRef.get()?.let {
            try {
                // A finishing activity detaches the observer, runs the callback and resets the
                // transform manager. A destroyed but not finishing activity only dismisses the
                // dialog. Otherwise, including when getActivity returns null, only the callback
                // runs.
                if (activity.getActivity()?.isFinishing == true) {
                    activity.getAppCompatActivity()?.lifecycle?.removeObserver(lifecycleObserver)
                    callback.invoke()
                    dialogCloseListener.host.transformManager.reset()
                } else if (activity.getActivity()?.isDestroyed == true) {
                    it.dismiss()
                } else {
                    callback.invoke()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun bindPage(composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(2069895178)
        // Bit 0 of changed forces the body to run; without it, the group is skipped whenever the
        // composer permits.
        if ((changed and 1) == 0 && composerImpl.canSkip()) {
            composerImpl.skipToGroupEnd()
        } else {
            e4_2.c(composerImpl, 0)
        }
        val scope = composerImpl.endRestartGroup() ?: return
        // Id 0 makes the restart lambda call bindPage on this presenter again.
        scope.block = ComposeContentLambda(this, changed, 0)
    }

    /**
     * The view is created on the required activity, and its content is a composable lambda built
     * from this presenter and the given content.
     */
    override fun createView(content: ComposableLambda): View = ComposeView(feedbackActivityHelper.requireActivity()).also {
        val ct1 = ContentLambda(11, this, content)
        val compositionLocalMapKt = androidx.compose.runtime.internal.composableLambdaInstance(-529357333, true, ct1)
        it.setContent(compositionLocalMapKt)
    }
}
