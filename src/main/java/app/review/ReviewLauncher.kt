/*
 * Base for store-review launchers: it decides from the remote config whether a trigger may show a
 * review and opens the store page, while subclasses supply the store URL and the launch flow.
 */
package app.review

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.config.ConfigRepository
import android.app.Activity

abstract class ReviewLauncher(
    private val context: Context,
    private val configRepository: ConfigRepository,
) {

    // A review is offered only when the feature and the given trigger are both active in the config.
    fun isEnabledFor(trigger: ReviewTrigger): Boolean {
        // A null config, a missing inAppReview section or an inactive section all yield false.
        return configRepository.config.value?.inAppReview?.let { inAppReview ->
            if (!inAppReview.active) return false
            // The enum constant's name is matched in lower case against the config's trigger
            // names, and a trigger that is absent counts as disabled.
            val neededTriggerName = trigger.name.lowercase()
            val neededTrigger = inAppReview.triggers.find { it.name == neededTriggerName }
            neededTrigger?.active ?: false
        } ?: false
    }

    /**
     * By default success is ignored and errors are only logged at info level.
     */
    abstract fun tryLaunchReviewFlow(
        activity: Activity,
        trigger: ReviewTrigger,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {
            Log.i(
                "ReviewManager",
                "tryLaunchReviewFlow onError: ${it.message}"
            )
        },
    )

    fun openStore() {
        runCatching {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(getStoreUrl())
                // NEW_TASK is needed because the context need not be an Activity; runCatching
                // drops any failure, such as having no app to handle the URL.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Subclasses supply the page that openStore opens.
     */
    abstract fun getStoreUrl(): String

}
