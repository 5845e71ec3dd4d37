/*
 * Builds one of three objects from seven positional sources, with the case number choosing which
 * object to build and how to read each source. Case 0 unwraps seven `dj` providers. Case 1 reads
 * some sources as held values and others by calling `get()`. Every other case checks the current
 * process name and the app id before building. Each `get()` call reads the sources again, so
 * results follow the lifetimes of those sources.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import feedback.shared.sdk.api.network.entities.CampaignInfo
import app.concurrent.f_2
import feedback.a0_2
import feedback.a1_2
import feedback.c8_2
import feedback.e4_2
import feedback.g8_2
import feedback.k8_2
import feedback.o3_2
import feedback.o_2
import feedback.p4_2
import feedback.w2_2
import feedback.x0_2

/**
 * Provider that builds one of several dependencies; [caseId] selects which one.
 */
class ProviderFactory : hm.d_2 {
    /**
     * 0 and 1 select their own branches, and every other value, including the 2 set by the second
     * constructor, takes the validating `else` branch.
     */
    @JvmField
    val caseId: Int
    /**
     * The seven sources are consumed in this order by `get()`, and each case casts them to
     * different types.
     */
    @JvmField
    val firstSource: vo.a_2
    @JvmField
    val secondSource: vo.a_2
    @JvmField
    val thirdSource: vo.a_2
    @JvmField
    val fourthSource: vo.a_2
    @JvmField
    val fifthSource: vo.a_2
    @JvmField
    val sixthSource: vo.a_2
    @JvmField
    val seventhSource: vo.a_2

    constructor(
        firstSource: hm.d_2,
        secondSource: hm.d_2,
        thirdSource: hm.d_2,
        fourthSource: hm.d_2,
        fifthSource: hm.d_2,
        sixthSource: hm.d_2,
        seventhSource: hm.d_2,
        caseId: Int
    ) {
        this.caseId = caseId
        this.firstSource = firstSource
        this.secondSource = secondSource
        this.thirdSource = thirdSource
        this.fourthSource = fourthSource
        this.fifthSource = fifthSource
        this.sixthSource = sixthSource
        this.seventhSource = seventhSource
    }

    constructor(
        module: rs.a_2,
        holder: hm.c_2,
        holder2: hm.c_2,
        provider: hm.d_2,
        holder3: hm.c_2,
        holder4: hm.c_2,
        holder5: hm.c_2,
        provider2: hm.d_2
    ) {
        // Always takes the validating branch. The six holders and providers fill the sources in
        // argument order.
        this.caseId = 2
        this.firstSource = holder
        this.secondSource = holder2
        this.thirdSource = provider
        this.fourthSource = holder3
        this.fifthSource = holder4
        this.sixthSource = holder5
        this.seventhSource = provider2
    }

    override fun get(): Any? {
        when (caseId) {
            0 -> {
                // Each source is cast to a `dj` provider type before being read. The values are
                // passed on without null checks, since the casts allow null.
                val app = (firstSource as dj.b_2).get() as f_2?
                val firstProvider = (secondSource as dj.b_2).get() as si.b_2?
                val installations = (thirdSource as dj.b_2).get() as ti.d_2?
                val secondProvider = (fourthSource as dj.b_2).get() as si.b_2?
                val remoteConfigManager = (fifthSource as dj.a_2).get() as RemoteConfigManager?
                val configResolver = (sixthSource as dj.a_2).get() as cj.a_2?
                val sessionManager = (seventhSource as dj.a_2).get() as SessionManager?
                return aj.c_2(
                    app,
                    firstProvider,
                    installations,
                    secondProvider,
                    remoteConfigManager,
                    configResolver,
                    sessionManager
                )
            }
            1 -> {
                // The first and third sources are read through `.a` as held values. The other
                // sources are read by calling `get()`.
                val campaign = (firstSource as hm.c_2).a as CampaignInfo?
                val campaignPages = secondSource.get() as k8_2?
                val pageResultListener = (thirdSource as hm.c_2).a as e4_2?
                val disposables = fourthSource.get() as fo.a_2?
                val activityHelper = fifthSource.get() as p4_2?
                val resultCache = sixthSource.get() as w2_2?
                val scope = seventhSource.get() as CoroutineScope?
                return x0_2(campaign, campaignPages, pageResultListener, disposables, activityHelper, resultCache, scope)
            }
            else -> {
                val application: Context = firstSource.get() as Application
                val appId = secondSource.get() as String
                val wrapperTheme = thirdSource.get() as a0_2
                val wrapperSettings = fourthSource.get() as o_2
                val onEventsListenerWrapper = fifthSource.get() as c8_2
                val onLogListenerWrapper = sixthSource.get() as g8_2
                val feedbackActivityHelper = (seventhSource as hm.d_2).get() as o3_2
                // Suffix appended to the package name to form the only process name accepted
                // below. Example: package `com.example` with suffix `:feedback` is accepted only
                // in `com.example:feedback`.
                val processNameSuffix: String = wrapperSettings.a.k
                // The SDK may only run in the process named by the settings.
                if (!TextUtils.equals(application.packageName + processNameSuffix, Application.getProcessName())) {
                    // The process name is read again for the error. A null name is reported as an
                    // empty string, with code 35.
                    val processName = Application.getProcessName()
                    throw a1_2(35, processName ?: "")
                }
                // The app id must be exactly 25 characters. Any other length throws code 36 with
                // the id. This check runs only after the process check has passed.
                if (appId.length != 25) {
                    throw a1_2(36, appId)
                }
                // Passes the application context, rather than the `Application` instance, to the
                // built object.
                val applicationContext: Context = application.applicationContext
                return zm0.f_2(
                    applicationContext,
                    appId,
                    wrapperSettings,
                    wrapperTheme,
                    onEventsListenerWrapper,
                    onLogListenerWrapper,
                    feedbackActivityHelper
                )
            }
        }
    }
}
