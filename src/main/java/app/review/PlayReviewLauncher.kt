/*
 * Shows the Play in-app review in two asynchronous steps: requestReviewFlow yields a ReviewInfo
 * that onReviewInfoReady keeps in the reviewInfo field, then launchReviewFlow shows it and
 * onLaunchTaskComplete clears the field and calls the caller's callbacks. Nothing starts unless
 * the base class reports the trigger as enabled. The companion functions act as task listeners and
 * receive the launcher so they can reach its private state.
 */
package app.review

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.config.ConfigRepository
import android.app.Activity

class PlayReviewLauncher(
    context: Context,
    configRepository: ConfigRepository,
) : ReviewLauncher(context, configRepository) {

    override fun getStoreUrl() = "https://play.google.com/store/apps/details?id=com.example.app"
    private val reviewManager: ReviewManager
    /**
     * Set only after a successful request and cleared when the launch ends; startReviewFlow does
     * nothing while it is null.
     */
    private var reviewInfo: ReviewInfo? = null

    init {
        // Falls back to the given context only when applicationContext is null.
        val checkedContext = context.applicationContext ?: context
        reviewManager = ReviewManagerFactory.create(checkedContext)
    }

    private fun startReviewFlow(
        activity: Activity,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        reviewInfo?.let { reviewInfo ->
            reviewManager.launchReviewFlow(activity, reviewInfo)?.apply {
                addOnCompleteListener { task ->
                    onLaunchTaskComplete(this@PlayReviewLauncher, onSuccess, onError, task)
                }
                addOnFailureListener { e -> ignoreFailure(e) }
            }
        }
    }

    private fun requestReview(onSuccess: () -> Unit) {
        reviewManager.requestReviewFlow().apply {
            addOnCompleteListener { task -> onReviewInfoReady(this@PlayReviewLauncher, onSuccess, task) }
            addOnFailureListener { e -> ignoreFailure(e) }
        }
    }

    override fun tryLaunchReviewFlow(
        activity: Activity,
        trigger: ReviewTrigger,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // A disabled trigger runs nothing and calls neither callback, and a failed request also
        // reaches neither one.
        if (isEnabledFor(trigger)) requestReview(
            onSuccess = { launchFlow(this, activity, onSuccess, onError) })
    }

    private companion object {
        fun launchFlow(
            launcher: PlayReviewLauncher,
            activity: Activity,
            onSuccess: () -> Unit,
            onError: (Throwable) -> Unit,
        ) = launcher.startReviewFlow(activity, onSuccess, onError)

        fun ignoreFailure(e: Exception) = Unit

        fun onLaunchTaskComplete(
            launcher: PlayReviewLauncher,
            onSuccess: () -> Unit,
            onError: (Throwable) -> Unit,
            task: Task<*>,
        ) {
            with(launcher) {
                // Cleared before the callbacks, so each ReviewInfo is launched at most once and a
                // later attempt needs a new request.
                reviewInfo = null
                if (task.isSuccessful) {
                    onSuccess.invoke()
                } else with((task.exception as? ReviewException)?.errorCode) {
                    onError.invoke(IllegalStateException("ReviewErrorCode: $this"))
                }
            }
        }

        fun onLaunchFailure(onError: (Throwable) -> Unit, e: Exception) {
            onError.invoke(e)
        }

        fun onReviewInfoReady(launcher: PlayReviewLauncher, onSuccess: () -> Unit, task: Task<*>) {
            if (task.isSuccessful) {
                // Stored before onSuccess runs, because onSuccess leads to startReviewFlow, which
                // reads this field.
                launcher.reviewInfo = task.result as ReviewInfo
                onSuccess.invoke()
            } else {
                // The error code is read but not reported.
                (task.exception as? ReviewException)?.errorCode
            }
        }

    }
}
