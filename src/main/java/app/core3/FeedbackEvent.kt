/*
 * Defines named feedback events that start or cancel feedback campaigns through the FeedbackSdk
 * singleton, and each call does nothing while that instance is null. sendEvent logs the event name
 * and then requires a shown activity window. It then launches a coroutine in campaignsDbApi.e and
 * records the job under the event name. cancelCampaign resets the campaign manager helper when the
 * event is empty or matches it, then cancels jobs kept in feedbackSDK.startCampaignJobs.
 */
package app.core3

import app.feedback.CampaignListener
import app.feedback.FeedbackSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * eventName is the single key used for logging, campaign lookup and job bookkeeping.
 */
sealed class FeedbackEvent(private val eventName: String) {

    fun sendEvent() {
        val feedback = FeedbackSdk.instance
        if (feedback != null) {
            val feedbackSDK = feedback.feedbackSDK
            val listener = CampaignListener()
            feedbackSDK.logEvents.b(11, eventName)
            val activity = feedbackSDK.campaignManagerHelper.a.d()
            // Campaigns are only started while the app's window is shown
            if (activity == null || !activity.window.decorView.rootView.isShown) {
                feedbackSDK.logEvents.a(37)
                return
            }
            val campaignsDbApi = feedbackSDK.campaignsDbApi
            // The result of zm0.e_2 is handed to zm0.y1_2, and that result is cast to a coroutine
            // block without a generic type check.
            val startCampaign = zm0.e_2(feedbackSDK, eventName, listener, null)
            @Suppress("UNCHECKED_CAST")
            val loadCampaign =
                zm0.y1_2(campaignsDbApi, eventName, startCampaign, null) as suspend CoroutineScope.() -> Unit
            // The launched Job is stored under eventName so later calls can find it by event.
            campaignsDbApi.d.put(eventName, campaignsDbApi.e.launch(block = loadCampaign))
        }
    }

    fun cancelCampaign() {
        val feedback = FeedbackSdk.instance
        if (feedback != null) {
            val feedbackSDK = feedback.feedbackSDK
            val campaignManagerHelper = feedbackSDK.campaignManagerHelper
            // The helper's state is reset only for an empty name or when eventName equals
            // campaignManagerHelper.c. Any other event leaves it untouched.
            if (eventName.isEmpty() || eventName == campaignManagerHelper.c) {
                campaignManagerHelper.d?.m()
                campaignManagerHelper.d = null
                campaignManagerHelper.c = ""
                campaignManagerHelper.a.h = null
            }
            val startCampaignJobs = feedbackSDK.startCampaignJobs
            // An empty event name cancels every started campaign
            if (eventName.isEmpty()) {
                startCampaignJobs.values.forEach { it.cancel(null) }
                startCampaignJobs.clear()
                return
            }
            // The entry is cancelled before it is removed, so no running job is left without a
            // reference.
            if (startCampaignJobs.containsKey(eventName)) {
                startCampaignJobs[eventName]?.cancel(null)
                startCampaignJobs.remove(eventName)
            }
        }
    }

    companion object {
        fun cancelAll() {
            // Each listed event is cancelled by its own name, so only these two events' jobs and
            // any campaign matching them are cleared.
            listOf(TabBarClickEvent, WeekMenuEvent).forEach { it.cancelCampaign() }
        }
    }

    /**
     * Registers a campaign event under the key "fd_tabbar_click".
     */
    object TabBarClickEvent : FeedbackEvent("fd_tabbar_click")

    object WeekMenuEvent : FeedbackEvent("fd_week_menu")
}
