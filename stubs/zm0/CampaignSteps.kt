// Stand-in for the UX-feedback survey SDK's obfuscated campaign steps (zm0), which no registry here serves: they start no survey and call no server.
package zm0

import app.feedback.CampaignListener
import app.feedback.CampaignsDbApi
import app.feedback.FeedbackCore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Starts the campaign found for an event (the stand-in has none). */
class e_2(val sdk: FeedbackCore, val eventName: String, val listener: CampaignListener, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Loads the campaign stored for an event, then runs [start] (the stand-in loads nothing). */
class y1_2(val db: CampaignsDbApi, val eventName: String, val start: e_2, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
