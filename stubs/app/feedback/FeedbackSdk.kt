// Stand-in for the UX-feedback survey SDK's obfuscated internals, which no registry here serves: never started, so no survey is shown and no server is called.
package app.feedback

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

/** The SDK entry; [instance] stays null because the stand-in is never initialised. */
class FeedbackSdk private constructor(val feedbackSDK: FeedbackCore) {
    companion object {
        @JvmStatic
        var instance: FeedbackSdk? = null
            private set
    }
}

/** The SDK's core: event log, shown-campaign helper, campaign loader and started campaign jobs. */
class FeedbackCore {
    val logEvents = LogEvents()
    val campaignManagerHelper = CampaignManagerHelper()
    val campaignsDbApi = CampaignsDbApi()
    val startCampaignJobs: MutableMap<String, Job> = HashMap()
}

/** Event log: b(code, name) logs a sent event, a(code) a code alone. */
class LogEvents {
    fun a(code: Int) {}
    fun b(code: Int, name: String) {}
}

/** a = the activity tracker, c = event name of the shown campaign, d = its shown dialog. */
class CampaignManagerHelper {
    val a = ActivityTracker()
    var c: String = ""
    var d: ShownCampaign? = null
}

/** d() = the current activity; h = the campaign's pending activity callback. */
class ActivityTracker {
    var h: Any? = null
    fun d(): Activity? = null
}

/** m() closes the shown campaign. */
class ShownCampaign {
    fun m() {}
}

/** d = campaign load jobs by event name, e = the scope they run in. */
class CampaignsDbApi {
    val d: MutableMap<String, Job> = HashMap()
    val e: CoroutineScope = MainScope()
}

/** Receives a campaign's result; the stand-in ignores it. */
class CampaignListener
