/*
 * Packs several unrelated suspend steps into one SuspendLambda and picks the body by the integer
 * kind. Kinds 0, 2, 3, 7 and 8 edit preferences, 1 completes dialog transitions, 4 reports a
 * loaded carousel, 5 launches two effect coroutines, 6 decodes JSON from a channel, 9 builds and
 * shows a feedback campaign, and any other kind runs a status-gated callback. A caller builds an
 * instance with its captured values; invoke then calls create to make a copy holding either the
 * receiver or the existing target, and runs invokeSuspend once on that copy. No body calls a
 * suspend function, so each step finishes within that single call. The meaning of first and second
 * changes with the kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.campaign.feedback

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import campaigns.CampaignController
import campaigns.CampaignModuleProvision
import feedback.CampaignPages
import campaigns.CampaignPagesProvision
import campaigns.CampaignResultListener
import campaigns.CurrentActivityHelper
import campaigns.FeedbackDialog
import campaigns.LogEvents
import campaigns.PagesResultProvision
import campaigns.StatusHolder
import com.google.crypto.tink.internal.s_2
import com.vk.push.common.AppInfo
import components.CampaignComponent
import display.DisplayOptions
import effects.EffectState
import effects.EffectStepLambda
import events.CampaignShownAction
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignInfo
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import host.EffectHost
import inject.CachedProvider
import inject.InstanceProvider
import inject.ProviderAdapter
import inject.ValueProvider
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import modules.CampaignModule
import push.AppInfoKeys
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.ad.CarouselLoaderListener
import ru.x5.media.domain.ad.CarouselLoaderInternal
import ru.x5.media.analytics.utils.Logger
import sdk.FeedbackSdk
import serialization.TypeLookup
import settings.StringPreference
import store.KeyFactory
import store.StoreKeys
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend step whose work is selected by [kind]; [target] holds either a captured value
 * or the receiver handed to [create].
 */
class SuspendStepLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Chooses the body in invokeSuspend. It also decides whether create takes the receiver as
     * target and whether invoke returns the body's value.
     */
    @JvmField val kind: Int
    /**
     * These are the captured values. For kind 2, first holds the Long value and second holds the
     * preference key, the reverse of that constructor's parameter order.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField var target: Any? = null

    /**
     * Used for kinds whose target is the receiver supplied later through create. Until then,
     * target stays null.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Used for kinds that capture target up front, so create can carry it over unchanged.
     */
    constructor(target: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind to 2 and puts key in second and value in first, which is how the kind 2 body
     * reads them.
     */
    constructor(key: Preferences.Key<*>, value: Long?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 2
        this.second = key
        this.first = value
    }

    /**
     * Kinds 0, 2, 3, 5, 7 and 8 treat value as the receiver and store it in the new copy's target.
     * Every other kind ignores value and copies this instance's target. For example, a kind 0 step
     * created with a MutablePreferences gets that object as target, and the body then edits it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val step = when (kind) {
            0, 3, 5, 7, 8 -> SuspendStepLambda(first, second, continuation, kind).also { it.target = value }
            2 -> SuspendStepLambda(second as Preferences.Key<*>, first as Long?, continuation).also { it.target = value }
            else -> SuspendStepLambda(target, first, second, continuation, kind)
        }
        return step as Continuation<Unit>
    }

    /**
     * p1 is the receiver and p2 is the continuation. The work runs on a fresh copy, so this
     * instance keeps its own fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = create(p1, p2 as Continuation<*>) as SuspendStepLambda
        return when (kind) {
            // These kinds return what the body produced: Unit or null for kind 4, a Job for 5, a
            // Sequence for 6, and new Preferences for 8. Every other kind returns Unit.
            4, 5, 6, 8 -> step.invokeSuspend(Result.success(Unit))
            else -> {
                step.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                // Rethrows any failure passed in before the body runs. invoke itself always passes
                // success.
                result.getOrThrow()
                val key = second as Preferences.Key<Any>
                val value = first
                val preferences = target as MutablePreferences
                // A null value removes the key instead of storing it, so kind 0 also serves as a
                // delete.
                if (value != null) {
                    preferences[key] = value
                } else {
                    preferences.remove(key)
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                val navigator = first as DialogNavigator
                val dialogsToDispose = second as SnapshotStateList<NavBackStackEntry>
                // target holds the entries currently in transition. An entry is marked complete
                // only once it is off the navigator's back stack and not listed in
                // dialogsToDispose. For example, a popped entry still waiting in dialogsToDispose
                // is left alone.
                for (entry in (target as State<Set<NavBackStackEntry>>).value) {
                    if (!navigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                        navigator.state.markTransitionComplete(entry)
                    }
                }
                Unit
            }
            2 -> {
                // Writes first exactly as given, with no null branch like the one in kind 0.
                result.getOrThrow()
                (target as MutablePreferences)[second as Preferences.Key<Long?>] = first as Long?
                Unit
            }
            3 -> {
                result.getOrThrow()
                val preferences = target as MutablePreferences
                val keys = first as AppInfoKeys
                val appInfo = second as AppInfo
                // Both keys are set on the same MutablePreferences, so package name and public key
                // land in one edit.
                preferences[keys.packageNameKey] = appInfo.packageName
                preferences[keys.pubKeyKey] = appInfo.pubKey
                Unit
            }
            4 -> {
                result.getOrThrow()
                // Logs the size of the target list before notifying the listener. When no listener
                // is set, the step returns null instead of Unit.
                Logger.d("CarouselLoaderInternal", "Карусель успешно загружена: count=" + (target as List<*>).size)
                val listener: CarouselLoaderListener? = (first as CarouselLoaderInternal).listener
                if (listener != null) {
                    listener.onCarouselLoaded(second as CarouselAdModel)
                    Unit
                } else {
                    null
                }
            }
            5 -> {
                result.getOrThrow()
                val scope = target as CoroutineScope
                val host = first as EffectHost
                val state = second as EffectState
                // UNDISPATCHED runs each effect step on the caller's thread until its first
                // suspension, so step 1 starts before step 2 is launched. The Job of the second
                // launch is this kind's result.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = EffectStepLambda(host, state, null, 1) as suspend CoroutineScope.() -> Unit)
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = EffectStepLambda(host, state, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            6 -> {
                result.getOrThrow()
                // Lazily decodes either a JSON array or whitespace-separated JSON values from the channel
                val inputStream = (target as ByteReadChannel).toInputStream()
                // The given TypeInfo describes the whole collection. TypeLookup derives the
                // element type whose serializer decodes each item.
                val elementTypeInfo = TypeLookup.elementTypeInfo(first as TypeInfo)
                val json = second as Json
                val serializer = TypeLookup.serializerFor(json.serializersModule, elementTypeInfo) as KSerializer<Any?>
                // The sequence reads from the stream as it is iterated, so the channel has to stay
                // readable until iteration ends.
                json.decodeToSequence(inputStream, serializer)
            }
            7 -> {
                result.getOrThrow()
                (target as MutablePreferences)[(first as StringPreference).key] = second as String
                Unit
            }
            8 -> {
                result.getOrThrow()
                val preferences = target as Preferences
                // Reads ids from the original snapshot and writes into a mutable copy. The step
                // returns new Preferences rather than editing target.
                val mutablePreferences = preferences.toMutablePreferences()
                val id = first as String
                val value = second as String
                val idsKey = StoreKeys.ids
                val ids = preferences[idsKey]
                // Adds id to the stored set. Null ids gives {id}, {a} plus b gives {a, b}, and a
                // repeated id leaves the set unchanged while its entry value below is overwritten.
                mutablePreferences[idsKey] = (ids ?: emptySet()) + id
                // Each value is stored under a key built from the shared prefix and its id, which
                // keeps the ids set and the entries paired.
                mutablePreferences[KeyFactory.entryKey(StoreKeys.entryPrefix, id)] = value
                mutablePreferences.toPreferences()
            }
            9 -> {
                val campaign = first as Campaign
                result.getOrThrow()
                val controller = target as CampaignController
                val helper = controller.campaignManagerHelper
                val tracker = helper.activityTracker
                val campaignInfo: CampaignInfo = campaign.campaignInfo
                val settings = controller.settings
                // second is the campaign key handed to CampaignShownAction, which runs after the
                // dialog attempt.
                val campaignKey = second as String
                val onShown = CampaignShownAction(controller, campaignKey, campaign)
                val activity: Activity? = tracker.currentActivity()
                // The campaign is shown only while the current activity's window is visible
                if (activity != null && activity.window.decorView.rootView.isShown) {
                    // Records the trigger value, falling back to an empty string when the
                    // targeting has no trigger.
                    helper.triggerValue = campaignInfo.targeting.trigger?.value ?: ""
                    // Stores the hash of the referenced activity, or 0 once the reference is
                    // cleared.
                    tracker.activityHash = tracker.currentActivityRef.get()?.hashCode() ?: 0
                    val activityRef = tracker.currentActivityRef
                    val holder = s_2()
                    val sdkComponent = FeedbackSdk.getInstance().component
                    val module = CampaignModule()
                    val component = CampaignComponent()
                    // Wires the component by hand, with providers over one CampaignModule and the
                    // campaign info. The providers are read right below, so every one must be set
                    // before those get calls.
                    component.self = component
                    component.sdkComponent = sdkComponent
                    component.campaignInfo = campaignInfo
                    component.displayOptionsProvider = CachedProvider.of(ProviderAdapter(CampaignModuleProvision(module, 0), 0))
                    val campaignInfoProvider = InstanceProvider.of(campaignInfo)
                    component.campaignInfoProvider = campaignInfoProvider
                    component.campaignPagesProvider = CachedProvider.of(ProviderAdapter(CampaignPagesProvision(module, campaignInfoProvider), 0))
                    val infoProvider = component.campaignInfoProvider as InstanceProvider
                    component.pagesResultProvider = CachedProvider.of(ProviderAdapter(PagesResultProvision(module, infoProvider, 0), 0))
                    component.currentActivityHelperProvider = CachedProvider.of(ProviderAdapter(CampaignModuleProvision(module, 1), 0))
                    component.settingsProvider = InstanceProvider.of(settings)
                    holder.a = component
                    holder.b = (component.displayOptionsProvider as ValueProvider).get() as DisplayOptions
                    val campaignPages = (component.campaignPagesProvider as ValueProvider).get() as CampaignPages
                    val pagesResult = (component.pagesResultProvider as ValueProvider).get() as CampaignPagesResult
                    holder.c = sdkComponent.campaignResultListenerProvider.get() as CampaignResultListener
                    holder.d = (component.currentActivityHelperProvider as ValueProvider).get() as CurrentActivityHelper
                    holder.e = sdkComponent.logEventsProvider.get() as LogEvents
                    // A null here throws the same exception a Kotlin lateinit read would. This
                    // happens outside the try, so it ends the step before anything is shown.
                    val activityHelper = holder.d as CurrentActivityHelper?
                        ?: throw UninitializedPropertyAccessException("lateinit property currentActivityHelper has not been initialized")
                    // Gives the helper the tracker's current activity reference before holder.f is
                    // created from the component.
                    activityHelper.activityRef = activityRef
                    holder.f = s_2(component)
                    try {
                        val resultListener = holder.c as CampaignResultListener?
                            ?: throw UninitializedPropertyAccessException("lateinit property campaignResultListener has not been initialized")
                        // The result listener hears about the campaign before the dialog gets its
                        // pages and is shown. A null holder.f skips showing without an error.
                        resultListener.onCampaign(campaignInfo)
                        val presenter = holder.f as s_2?
                        if (presenter != null) {
                            val dialog = presenter.a as FeedbackDialog?
                                ?: throw UninitializedPropertyAccessException("lateinit property feedbackDialog has not been initialized")
                            val pages = presenter.c as CampaignPages?
                                ?: throw UninitializedPropertyAccessException("lateinit property campaignPages has not been initialized")
                            dialog.setPages(pages.pages)
                            val shownDialog = presenter.a as FeedbackDialog?
                                ?: throw UninitializedPropertyAccessException("lateinit property feedbackDialog has not been initialized")
                            shownDialog.show()
                        }
                    } catch (e: Exception) {
                        // Any exception while notifying or showing is logged, then holder.m() is
                        // called and the step carries on. The holder is therefore still stored and
                        // onShown still runs.
                        val logEvents = holder.e as LogEvents?
                            ?: throw UninitializedPropertyAccessException("lateinit property mLogEvents has not been initialized")
                        logEvents.logError(e)
                        holder.m()
                    }
                    // The holder is stored on the helper whether or not showing succeeded. The
                    // tracker then takes the helper's callback.
                    helper.campaignComponent = holder
                    tracker.callback = helper.callback
                    try {
                        // Exceptions from onShown are caught and dropped, so they never fail the
                        // step.
                        onShown.invoke()
                    } catch (e: Exception) {
                    }
                }
                // When no activity window is visible, the step does nothing and still returns
                // Unit.
                Unit
            }
            else -> {
                result.getOrThrow()
                // Every kind not matched above lands here. The callback in first receives the
                // state's current value only when status equals 1; otherwise nothing happens.
                if ((target as StatusHolder).status == 1) {
                    (first as (Any?) -> Any?).invoke((second as State<*>).value)
                }
                Unit
            }
        }
    }
}
