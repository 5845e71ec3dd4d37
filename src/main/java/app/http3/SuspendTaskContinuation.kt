/*
 * Runs one of several suspendable tasks chosen by kind, and each branch casts capturedState to the
 * type that branch needs. Kind 0 awaits a job and then shuts down its clients. Kind 1 collects
 * updates. Kind 4 queues a URL request and suspends until the request answers. Any other kind
 * fetches toggles and reports a status code.
 */
package app.http3

import com.google.android.gms.internal.measurement.e4_2

import kotlinx.coroutines.CoroutineScope
import eq.f0_2

import feedback.shared.sdk.api.network.entities.GetTogglesResponse
import feedback.shared.sdk.api.network.entities.RequestType

import feedbackapi.ContinuationRequest
import feedbackapi.RequestDispatcher
import feedbackapi.TogglesFetcher

import filter.FilterCategory

import hq.m

import iq.s_2

import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

import kotlinx.coroutines.suspendCancellableCoroutine

import z.b_2
import z.c_2
import z.y0_2

/**
 * capturedState must match the type that kind's branch casts to, or the cast throws
 * ClassCastException.
 */
class SuspendTaskContinuation(
    val capturedState: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val item = capturedState as NewsItem
                val clients = item.clients
                try {
                    // An exception from this call still propagates, but only after the cleanup in
                    // the finally block has run.
                    f0_2.v(item.jobContext).A()
                } finally {
                    // Release every cached client once the job has completed or failed.
                    for (entry in clients.entries) {
                        val client = entry.value
                        client.c.c()
                        (client.b.q() as ThreadPoolExecutor).shutdown()
                    }
                }
            }
            1 -> {
                val repository = capturedState as FilterCategory
                m.v(repository.updates, 2).collect(s_2.b)
            }
            2 -> {
                y0_2.Q(capturedState as y0_2)
            }
            3 -> {
                val target = capturedState as b_2
                target.c(0f, c_2.s(300))
            }
            4 -> {
                val api = (capturedState as RequestDispatcher).api
                // Suspends until the queued request resumes the continuation with its result.
                return suspendCancellableCoroutine { continuation ->
                    val template = api.urls().template(2)
                    val placeholders = template.placeholders
                    placeholders["{uid}"] = e4_2.j(api.applicationContext)
                    // toLanguageTag yields a BCP 47 tag such as en-US.
                    placeholders["{language}"] = Locale.getDefault().toLanguageTag()
                    val url = template.build()
                    api.requestQueue().add(ContinuationRequest(url, continuation))
                }
            }
            else -> {
                val fetcher = capturedState as TogglesFetcher

                val dispatcher = fetcher.dispatcher
                val listener = fetcher.listener
                try {
                    val response: GetTogglesResponse = fetcher.api.fetchToggles()
                    val status = response.togglesStatus

                    if (status) {
                        listener.onStatus(6)
                    } else {
                        listener.onStatus(7)
                        dispatcher.request(
                            RequestType.GET_CAMPAIGNS,
                            null
                        )
                    }
                } catch (e: Exception) {
                    // A failed fetch reports 8 and still requests campaigns, so campaigns are
                    // requested unless togglesStatus is true.
                    listener.onStatus(8)
                    dispatcher.request(
                        RequestType.GET_CAMPAIGNS,
                        null
                    )
                }
            }
        }
        // Every branch except kind 4 ends here, and kind 4 returns the continuation's value
        // instead.
        return Unit
    }
}
