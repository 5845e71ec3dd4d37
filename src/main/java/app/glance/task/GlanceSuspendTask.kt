/*
 * Runs one of many unrelated suspend bodies, chosen by caseIndex when invoke is called. Each case
 * casts context3, payload and the call's argument to the types it expects, so a caseIndex paired
 * with values of other types fails with ClassCastException. The bodies cover widget session
 * cleanup, action-callback dispatch, network and state-tracker listeners that live until their
 * producer scope closes, settings parsing, scrolling to a form field, queuing and sending feedback
 * requests, fetching host info and a blinking cursor. Cases 17 to 22 and every index outside 0 to
 * 22 delegate to the private helpers; the rest run inline.
 */
package app.glance.task

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import android.view.View
import androidx.compose.foundation.gestures.scrollBy
import com.google.android.gms.internal.measurement.k5_2
import com.google.gson.reflect.TypeToken
import com.vk.push.core.network.data.source.MasterHostApi
import com.vk.push.core.network.exception.IxnorelRequestException
import com.vk.push.core.network.exception.IxnorelRequestWithErrorBodyException
import com.vk.push.core.network.utils.AppInfoJsonParser
import com.vk.push.core.network.utils.await
import com.vk.push.core.network.utils.getHostInfoHttpBuilder
import com.vk.push.core.network.utils.hasErrorBody
import com.vk.push.core.network.utils.parseErrorResponse
import com.vk.push.core.network.utils.toAppInfo
import feedback.shared.sdk.api.network.entities.CampaignInfo
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.RequestType
import feedback.CampaignPageController
import feedbacksdk.DispatcherHolder
import feedback.FieldState
import feedbacksdk.QueueManager
import feedbacksdk.QueuedRequest
import feedbacksdk.SendRequestTask
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import ru.x5.foodru.R
import ru.x5.media.analytics.utils.AndroidNetworkObserver
import ru.x5.media.analytics.utils.Logger
import sdkcore.SdkHolder

/**
 * Suspend block whose body is chosen by [caseIndex]; [context3] and [payload] are the values it captured.
 * Blocks that take an argument receive it through [invoke].
 */
class GlanceSuspendTask(
    var context3: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves context3 null, so only cases that never read context3 (or read it as nullable, like
     * case 14) can be built this way.
     */
    constructor(payload: Any?, caseIndex: Int) : this(null, payload, caseIndex)

    /**
     * Scrolls by the gap between the first field's y position and the current scroll value, so the
     * scroll ends at that field's offset; e.g. value 300 and y 1200.7 gives toInt 1200 and
     * scrollBy(900f). A null scrollState makes this a no-op, while an empty payload list makes
     * first() throw NoSuchElementException.
     */
    private suspend fun resumeTrackProgress(): Any {
        val scrollState = (context3 as CampaignPageController).scrollState
        if (scrollState != null) {
            val field = (payload as List<*>).first() as FieldState
            val target = field.position.y.toInt()
            scrollState.scrollBy((target - scrollState.value).toFloat())
        }
        return Unit
    }

    /**
     * Same scroll as resumeTrackProgress, but only after a 50 ms delay and with a single
     * FieldState as payload rather than a list.
     */
    private suspend fun resumeWithDelay(): Any {
        delay(50L)
        val scrollState = (context3 as CampaignPageController).scrollState
        if (scrollState != null) {
            val field = payload as FieldState
            val target = field.position.y.toInt()
            scrollState.scrollBy((target - scrollState.value).toFloat())
        }
        return Unit
    }

    /**
     * Hands the payload to the queue unchanged under POST_SCREENSHOT; no conversion happens here.
     */
    private suspend fun resumeQueueRequests(): Any {
        (context3 as DispatcherHolder).queueManager.request(RequestType.POST_SCREENSHOT, payload)
        return Unit
    }

    /**
     * The cast makes a payload that is not a CampaignPagesResult fail before anything is queued.
     */
    private suspend fun resumePostAnswers(): Any {
        val args = payload as CampaignPagesResult
        (context3 as DispatcherHolder).queueManager.request(RequestType.POST_ANSWERS, args)
        return Unit
    }

    /**
     * Only campaignId is queued for POST_VISITS; the other CampaignInfo fields are dropped.
     */
    private suspend fun resumePostVisits(): Any {
        val args = payload as CampaignInfo
        (context3 as DispatcherHolder).queueManager.request(RequestType.POST_VISITS, args.campaignId)
        return Unit
    }

    /**
     * Calls j on listState with the value read through g() first, then collects the flow built
     * from listState; Unit is returned only once that collection ends.
     */
    private suspend fun resumeListStateCollection(): Any {
        val listState = context3 as j0.a0_2
        val indexState = payload as j1.e1_2
        j0.a0_2.j(listState, (indexState as j1.m1_2).g())
        j1.j_2.I(ym0.y_2(listState, 2))
            .collect(dr.h_2(11, androidx.room.m(14, androidx.room.m(13, listState, indexState), listState)))
        return Unit
    }

    /**
     * Converts the queued body into a CampaignPagesResult according to the request type, then
     * suspends until SendRequestTask resumes the continuation it is given. The value returned is
     * whatever that task resumes with.
     */
    private suspend fun resumeSendQueuedRequest(): Any? {
        val apiClient = (context3 as QueueManager).apiClient
        val queuedRequest = payload as QueuedRequest
        val body = queuedRequest.body
        val result = when (queuedRequest.type) {
            RequestType.GET_CAMPAIGNS -> TODO()
            RequestType.POST_VISITS -> body?.toInt() as CampaignPagesResult
            RequestType.POST_ANSWERS -> {
                // The non-null assertion throws if the answers parser instance has not been set.
                SdkHolder.sdkComponent.answersParserProvider.instance!!
                k5_2.d(body ?: "")
            }
            RequestType.POST_SCREENSHOT ->
                SdkHolder.sdkComponent.gsonProvider.get()
                    .fromJson(body, TypeToken.get(CampaignPagesResult::class.java))
        } as CampaignPagesResult
        // No cancellation handler is registered here, so cancelling the caller does not remove the
        // task from the request queue.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val urlBuilder = apiClient.urls().builder(3)
            // The {projectId} placeholder in the URL template from builder(3) is filled from the
            // parsed result, so the body must be converted before the URL can be built.
            urlBuilder.pathParams["{projectId}"] = result.projectId.toString()
            val url = urlBuilder.build()
            apiClient.requestQueue().add(SendRequestTask(result, url, continuation))
        }
    }

    /**
     * Dispatches on caseIndex; argument is read only by the cases that take per-call input (0, 4,
     * 5, 6, 8, 12).
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            // Removes the session keyed by the value derived from the payload's a field; when the
            // key is absent nothing else happens, and when present its three members are reset.
            0 -> {
                val sessions = argument as c6.l
                val key = oe.e_2.z((payload as v5.c_2).a)
                val session = sessions.a.remove(key) as v5.l?
                if (session != null) {
                    session.c.i(null)
                    session.b.set(false)
                    session.l_3.b(null)
                }
                Unit
            }
            1 -> {
                // Any failure other than cancellation is logged and not rethrown, so this case
                // always completes with Unit.
                val context = context3 as Context
                val receiver = payload as v5.p0_2
                try {
                    v5.m0_2(context).c(receiver, receiver.c())
                } catch (e: CancellationException) {
                    // cancellation ends the update without logging
                } catch (e: Throwable) {
                    Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
                }
                Unit
            }
            2 -> {
                // If the coroutine is cancelled during the 1000 ms wait, nothing is logged or
                // sent. trySend does not suspend and its result is ignored, so a closed scope
                // simply drops the value.
                delay(1000L)
                ra.x_2.d().a(
                    va.i_2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
                )
                (payload as ProducerScope<Any?>).trySend(va.b_2(7))
                Unit
            }
            3 -> {
                // Every missing extra throws IllegalArgumentException, which the catch below only
                // logs; unlike case 1, cancellation is rethrown here.
                val intent = context3 as Intent
                try {
                    val extras = intent.extras
                        ?: throw IllegalArgumentException("The intent must have action parameters extras.")
                    val paramsBundle = extras.getBundle("ActionCallbackBroadcastReceiver:parameters")
                        ?: throw IllegalArgumentException("The intent must contain a parameters bundle using extra: ActionCallbackBroadcastReceiver:parameters")
                    val parameters = pw.j_2.T()
                    val parameterMap = parameters.a
                    // Every key of the parameters bundle is copied across; a null value removes
                    // the key instead of storing null, so the map never holds null values.
                    for (key in paramsBundle.keySet()) {
                        val parameterKey = u5.c_2<Any>(key)
                        val value = paramsBundle.get(key)
                        if (value == null) {
                            parameterMap.remove(parameterKey)
                        } else {
                            parameterMap[parameterKey] = value
                        }
                    }
                    // The checked-state extra is copied only when present, so the map gets no
                    // boolean entry for intents without it.
                    if (extras.containsKey("android.widget.extra.CHECKED")) {
                        parameterMap[w5.f_2.a_6] = extras.getBoolean("android.widget.extra.CHECKED")
                    }
                    val className = extras.getString("ActionCallbackBroadcastReceiver:callbackClass")
                        ?: throw IllegalArgumentException("The intent must contain a work class name string using extra: ActionCallbackBroadcastReceiver:callbackClass")
                    // hasExtra is checked first because getInt would return 0 for a missing key,
                    // which would look like a real widget id.
                    if (!intent.hasExtra("ActionCallbackBroadcastReceiver:appWidgetId")) {
                        throw IllegalArgumentException("To update the widget, the intent must contain the AppWidgetId integer using extra: ActionCallbackBroadcastReceiver:appWidgetId")
                    }
                    val glanceId = v5.c_2(extras.getInt("ActionCallbackBroadcastReceiver:appWidgetId"))
                    val context = payload as Context
                    val callbackClass = Class.forName(className)
                    // The type check runs before instantiation, so a class of another type is
                    // never constructed; the class also needs a public no-argument constructor, or
                    // newInstance throws and the error is logged.
                    if (!w5.a_2::class.java.isAssignableFrom(callbackClass)) {
                        throw IllegalStateException("Provided class must implement ActionCallback.")
                    }
                    val callback = callbackClass.getDeclaredConstructor().newInstance() as w5.a_2
                    callback.a(context, glanceId, parameters)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
                }
                Unit
            }
            4 -> {
                // Registration runs under the tracker.c lock so that listener-set changes and the
                // initial state read cannot interleave with another registration.
                val scope = argument as ProducerScope<Any?>
                val controller = payload as wa.b_2
                val listener = wa.a_2(controller, scope)
                val tracker = controller.a
                synchronized(tracker.c) {
                    // A listener already in the set makes add return false, so it gets no extra
                    // state delivery; every newly added listener receives the current state right
                    // away.
                    if ((tracker.d as LinkedHashSet<Any?>).add(listener)) {
                        // the first listener reads the initial state and starts tracking
                        if ((tracker.d as LinkedHashSet<*>).size == 1) {
                            tracker.e = tracker.c()
                            ra.x_2.d().a(xa.e_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                            tracker.e()
                        }
                        listener.a(tracker.e)
                    }
                }
                // Suspends until the producer scope closes, then runs the closing block built from
                // controller and listener.
                scope.awaitClose(v70.f_2(7, controller, listener))
                Unit
            }
            5 -> {
                // Keys missing from app_quality stay null, and a missing cache_duration falls back
                // to wj.c_2.g.
                val settings = payload as wj.c_2
                val json = argument as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $json")
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean? else null
                        samplingRate = if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double? else null
                        sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) appQuality.get("session_timeout_seconds") as Int? else null
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int?
                        }
                    } catch (e: JSONException) {
                        // A JSONException part-way through keeps the values already read and
                        // leaves the rest null; the settings are still written below.
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                settings.e.c(
                    wj.g_2(
                        sessionsEnabled,
                        samplingRate,
                        sessionTimeoutSeconds,
                        cacheDuration ?: wj.c_2.g,
                        settings.a.a().c,
                    ),
                )
                Unit
            }
            6 -> {
                val observer = payload as AndroidNetworkObserver
                val scope = argument as ProducerScope<Boolean>
                // The callbacks only call trySend, which does not suspend, so they can run on the
                // connectivity callback thread without blocking it.
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        scope.trySend(true)
                    }

                    override fun onLost(network: Network) {
                        scope.trySend(false)
                    }
                }
                try {
                    observer.connectivityManager.registerDefaultNetworkCallback(callback)
                } catch (e: Throwable) {
                    Logger.w(
                        "NetworkObserver",
                        "NetworkObserver \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d",
                        e,
                    )
                }
                scope.awaitClose(v70.f_2(13, observer, callback))
                Unit
            }
            7 -> {
                val client = context3 as ym.g_2
                // A client whose context has no Job, or whose Job is no longer active, is treated
                // as closed and throws before the request is sent.
                if (client.h[Job]?.isActive != true) {
                    throw an.h1_2("Client already closed", 8)
                }
                client.b(payload as ei.d_2)
            }
            8 -> {
                val owner = argument as y2.q1_2
                val session = payload as y2.o0_2
                // The continuation is never resumed in this block, so this case ends only through
                // cancellation, which runs the handler built from owner and session.
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val holder = session.c
                    val current = holder.a
                    current.a()
                    holder.b.set(n3.z_2(holder, current))
                    continuation.invokeOnCancellation(a4.n_2(17, owner, session))
                }
            }
            9 -> {
                val recomposer = context3 as j1.g2_2
                val view = payload as View
                try {
                    hq.m.o(recomposer.v, an.e_2(2, 5, null))
                } finally {
                    // The tag is cleared only if it still points to this recomposer, so a view
                    // that was rebound to another one keeps its tag.
                    if (y2.w2_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            // Collecting a SharedFlow never completes normally, so this case suspends until it is
            // cancelled.
            10 -> (context3 as SharedFlow<Any?>).collect(dr.h_2(9, payload as y2.w1_2))
            11 -> {
                val api = payload as MasterHostApi
                val url = getHostInfoHttpBuilder(api.b)
                    .addPathSegments("v1/multihost/all")
                    .build()
                val request = Request.Builder().url(url).build()
                val call = api.a.newCall(request)
                // Every Exception, including parse failures, is returned as a failed Result rather
                // than thrown.
                try {
                    val response = call.await()
                    // The body is read on the IO dispatcher, and a missing body yields null.
                    val responseData = withContext(Dispatchers.IO) { response.body?.string() }
                    // The error body is checked before the status, so a 2xx response that carries
                    // an error body still becomes a failure.
                    if (responseData.hasErrorBody()) {
                        val error = parseErrorResponse(responseData)
                        Result.failure(IxnorelRequestWithErrorBodyException(error.toString(), error.code))
                    } else if (response.isSuccessful) {
                        Result.success(AppInfoJsonParser.parseAppInfoList(responseData).map { it.toAppInfo() })
                    } else {
                        Result.failure(IxnorelRequestException(response.message, response.code))
                    }
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            12 -> {
                val writer = argument as io.ktor.utils.io.t0_2
                (payload as on.a_2).e(writer.b)
                Unit
            }
            13 -> {
                j1.j_2.v(coroutineContext).g(j1.z0_2(a00.b_2(28), 0))
                (context3 as z0.b_2).i()?.collect(dr.h_2(10, payload as z0.j_2))
                Unit
            }
            14 -> {
                val cursorState = payload as z0.g_2
                (context3 as Job?)?.cancelAndJoin()
                try {
                    cursorState.c.h(1.0F)
                    // When a is false the cursor stays visible at 1.0 until cancelled, and the
                    // blink loop never runs.
                    if (!cursorState.a) {
                        awaitCancellation()
                    }
                    // blink: 500 ms visible, 500 ms hidden
                    while (true) {
                        delay(500L)
                        cursorState.c.h(0.0F)
                        delay(500L)
                        cursorState.c.h(1.0F)
                    }
                } finally {
                    // Runs on every exit, including cancellation, so the cursor is always left
                    // hidden.
                    cursorState.c.h(0.0F)
                }
            }
            15 -> y2.d2_2.a(context3 as z0.l, payload as ab.q_2)
            16 -> {
                nr.d_2.k(context3 as z3.m, v2.j1_2(8, payload as d2.c_2))
                Unit
            }
            // Any caseIndex outside 0 to 22, negative values included, falls through to
            // resumeSendQueuedRequest.
            17 -> resumeTrackProgress()
            18 -> resumeWithDelay()
            19 -> resumeQueueRequests()
            20 -> resumePostAnswers()
            21 -> resumePostVisits()
            22 -> resumeListStateCollection()
            else -> resumeSendQueuedRequest()
        }
    }
}
