/*
 * Packs an integer selector and up to three untyped arguments into one no-argument function
 * object, so a single class can stand for many different deferred actions. A caller builds it with
 * one of three constructors and later calls invoke, which switches on k, casts p1, p2 and p3 back
 * to the types that branch expects, and runs the action. Most branches hand straight off to a
 * helper. A few do their work inline: recording worker progress inside a database transaction,
 * resuming pending scroll requests, building a page layout provider, assembling a slot trace, and
 * decrementing a counter with compare-and-set. A selector or argument of the wrong type shows up
 * only when invoke runs, as a cast failure.
 */
package app.dispatch

import android.content.Context
import android.net.Uri

import analytics.AnalyticsClient
import analytics.AnalyticsEvent
import app.analytics2.FdEventTracker
import app.analytics2.LinkAnalytics

import appnav.AppNavigator
import appnav.NavTarget

import async.TaskScope

import bidding.BidManager
import bids.BidRequest

import boundsproviders.BoundsProvider

import collections.ListOps


import composition.ObservableValue
import composition.SlotAnchor
import composition.SlotEditor
import composition.StateHolder
import composition.StateValue

import counters.CounterActions

import deeplinks.DeepLink

import dialogs.DialogActions

import errors.Checks

import events.EventHub
import events.EventSource

import exports.ExportActions

import app.search.FilterOption
import filters.FilterActions

import functions.Callback
import functions.Handler
import functions.Listener
import functions.NoArgFunction

import geometry.Bounds

import holders.CounterHolder

import host.ScreenHost

import imagepicker.ImagePickerActions
import images.ImageStore

import keys.KeyIndexMap

import lambdas.SwitchLambda

import launchers.ResultLauncher

import layout.NodeCoordinates

import bringintoview.RequesterNode

import linkpreview.PreviewActions

import links.LinkActions

import locks.LockScope

import onboarding.OnboardingActions

import paging.PageIntervals
import paging.PageItemProvider
import paging.PageLayoutProvider
import paging.PageListState

import previewmodel.PreviewItem

import promomodel.PromoItem
import promomodel.PromoSection
import promos.PromoActions

import ratings.RatingActions

import routing.Router

import ru.x5.food.MainActivity
import ru.x5.media.ad.AdModel
import ru.x5.media.config.RemoteConfigModule
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.di.ServiceLocator
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.presentation.ui.banner.BannerController

import scrolling.ScrollAnimation
import scrolling.ScrollIntoViewNode
import scrolling.ScrollRequest
import scrolling.ScrollSpec

import search.SearchActions
import searchmodel.SearchModel

import sessiondata.SessionPayload
import sessions.Session

import settings.SettingsActions
import settingsmodel.SettingItem

import share.ShareActions

import slots.SlotPaths

import sourcedata.SourcePayload
import sources.SourceTracer

import spans.IntSpan

import stories.StoryActions
import storymodel.Story

import tagcloud.TagCloudActions
import taglist.TagListActions
import content.models.TagCloudItem
import tags.TagGroup

import traces.Trace
import traces.TraceEntry

import tracked.TrackedItem
import tracking.TrackingActions

import units.IntSizes

import visuals.ColorSpec

import workcore.WorkData
import workcore.WorkLog
import workcore.WorkState

import workprogress.ProgressUpdater

import workspec.ProgressEntry

import java.util.UUID

/**
 * All four fields are vals, so the action and its arguments are fixed at construction and every
 * call to invoke uses the same values.
 */
class TaskDispatcher2 : NoArgFunction {
    /**
     * Selects the branch in invoke: the values 0 to 28 each have their own branch, and any other
     * value falls through to the export action.
     */
    val k: Int
    /**
     * The p1, p2 and p3 fields are held as Any? and cast separately in each branch, so their
     * meaning depends entirely on k; for example, p1 is an ImageStore for k = 0 but a
     * ProgressUpdater for k = 1.
     */
    val p1: Any?
    val p2: Any?
    val p3: Any?

    constructor(k: Int, p1: Any?, p2: Any?, p3: String?) {
        this.k = k
        this.p1 = p1
        this.p3 = p3
        this.p2 = p2
    }

    /**
     * Fills the same fields but takes the selector last and leaves p3 untyped, for branches whose
     * third argument is not a string.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?, k: Int) {
        this.k = k
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /**
     * Fixes k at 18, the picked-image branch; the arguments arrive in a different order, p3 first,
     * but land in the same fields that invoke reads.
     */
    constructor(p3: String?, p1: ImageStore?, p2: StateHolder?) {
        this.k = 18
        this.p3 = p3
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * The result is whatever the chosen branch yields: Unit for the listener and side-effect
     * branches, null for the progress branch, and a newly built object for branches 13, 14 and 17.
     */
    override fun invoke(): Any? = when (k) {
        0 -> ImagePicking.onImagePicked(p1 as ImageStore, p2 as Uri, p3 as String)
        1 -> {
            val updater = p1 as ProgressUpdater
            val id = p2 as UUID
            val data = p3 as WorkData
            // The string form of the id is the key for both the spec lookup and the stored
            // progress entry.
            val uuid = id.toString()
            WorkLog.get().debug(ProgressUpdater.TAG, "Updating progress for $id ($data)")
            val workDatabase = updater.database
            // The spec lookup, the state check and the progress write share one transaction, which
            // is marked successful only after all three finish.
            workDatabase.beginTransaction()
            try {
                val spec = workDatabase.g().findSpec(uuid)
                // A missing spec is an error: it is thrown here, logged in the catch block and
                // rethrown once the transaction has ended.
                if (spec == null) {
                    throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // Progress is stored only for running work; in any other state the update is
                // dropped with a warning, but the transaction still commits.
                if (spec.state == WorkState.RUNNING) {
                    val progress = ProgressEntry(uuid, data)
                    val progressDao = workDatabase.f()
                    com.bumptech.glide.d_2.n0(progressDao.database, false, true, SwitchLambda(29, progressDao, progress))
                } else {
                    WorkLog.get().warning(ProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec ($uuid) is not in a RUNNING state.")
                }
                workDatabase.setTransactionSuccessful()
            } catch (th: Throwable) {
                // The finally block ends the transaction even though the error is rethrown, so the
                // endTransaction after the try is reached only when nothing was thrown.
                try {
                    WorkLog.get().error(ProgressUpdater.TAG, "Error updating Worker progress", th)
                    throw th
                } finally {
                    workDatabase.endTransaction()
                }
            }
            workDatabase.endTransaction()
            null
        }
        2 -> {
            val hub = p1 as EventHub
            val session = p2 as Session
            val payload = p3 as SessionPayload
            // Each registered listener is notified in list order with the same session and
            // payload; an empty list does nothing.
            for (listener in hub.listeners) {
                listener.onSessionEvent(session, payload)
            }
            Unit
        }
        3 -> {
            val hub = p1 as EventHub
            val source = p2 as EventSource
            val payload = p3 as SourcePayload
            // Works like the session branch, but fans out source events instead.
            for (listener in hub.listeners) {
                listener.onSourceEvent(source, payload)
            }
            Unit
        }
        4 -> {
            val node = p1 as ScrollIntoViewNode
            val animation = p2 as ScrollAnimation
            val spec = p3 as ScrollSpec
            val queue = node.requests
            // Resume the newest pending requests whose bounds are already in view
            while (true) {
                val items = queue.items
                var size = items.size
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                // After the decrement, size indexes the last and newest request; with three queued
                // requests, index 2 is checked first.
                size--
                val bounds = (items.content[size] as ScrollRequest).bounds.invoke() as Bounds?
                if (if (bounds == null) false else !ScrollIntoViewNode.isInView(node, bounds, 0L, 0L, 3)) {
                    // The loop stops at the first request whose bounds are known but not in view;
                    // a request with null bounds counts as satisfied and is resumed.
                    break
                }
                // Removing from the end matches the index just checked, so requests are resumed
                // newest first.
                val current = queue.items
                (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
            }
            // Focus tracking is switched off only once the focused bounds are fully in view.
            if (node.trackingFocus) {
                val focused = node.focusedBounds.invoke() as Bounds?
                if (focused != null && ScrollIntoViewNode.isInView(node, focused, 0L, 0L, 3)) {
                    node.trackingFocus = false
                }
            }
            // The animation target is recomputed on every call, even when no request was resumed.
            animation.target = ScrollIntoViewNode.computeTarget(node, spec, 0L)
            Unit
        }
        // The arguments are passed out of field order here, with p3 before p2.
        5 -> ShareActions.sendEvent(p1 as AnalyticsClient, p3 as String, p2 as AnalyticsEvent)
        6 -> DialogActions.dismiss(p1 as Router, p2 as StateHolder, p3 as NoArgFunction)
        7 -> FilterActions.onFilterSelected(p1 as FilterOption, p2 as Handler, p3 as Callback)
        8 -> ServiceLocator.createRemoteConfig(p1 as ServiceLocator, p2 as RemoteConfigSerializer, p3 as RemoteConfigModule)
        9 -> TrackingActions.report(p1 as FdEventTracker, p2 as ScreenHost, p3 as TrackedItem)
        10 -> OnboardingActions.open(p1 as NoArgFunction, p2 as DeepLink, p3 as ScreenHost)
        11 -> SearchActions.submit(p1 as TaskScope, p2 as StateHolder, p3 as SearchModel)
        12 -> MainActivity.handleNavigation(p1 as AppNavigator, p2 as MainActivity, p3 as NavTarget)
        13 -> {
            val providerState = p1 as ObservableValue
            val listState = p2 as PageListState
            val intervals = p3 as PageIntervals
            // The provider is read from the observable when invoke runs, so each call builds the
            // layout provider from the current value.
            val provider = providerState.value as PageItemProvider
            // The key map is built from the list's current range value and that same provider.
            val keyMap = KeyIndexMap(listState.content.rangeState.value as IntSpan, provider)
            PageLayoutProvider(listState, provider, intervals, keyMap)
        }
        14 -> {
            // A null anchor leaves the editor where it is; otherwise the editor moves by the
            // signed distance from the current group to the anchor's index, so an anchor at 10
            // with the current group at 4 advances it by 6.
            val anchor = p1 as SlotAnchor?
            val editor = p2 as SlotEditor
            val tracer = p3 as SourceTracer
            if (anchor != null) {
                editor.advance(editor.anchorIndex(anchor) - editor.currentGroup)
            }
            val group = editor.currentGroup
            var key: Int? = null
            // The path from the editor's current group is collected first; its last entry, if
            // there is one, supplies the key that starts the trace.
            val path = SlotPaths.collectPath(editor, null, group, null)
            val last = ListOps.lastOrNullOf(path) as TraceEntry?
            if (last != null) {
                key = last.key
            }
            // When no key was found, the tracer is called with null and its result is kept
            // unchanged.
            var traced = tracer.traceFrom(key)
            // Replace the first traced entry's key with the key found in the slot path
            if (key != null && !traced.isEmpty()) {
                val first = ListOps.firstOf(traced) as TraceEntry
                val rest = ListOps.tailOf(traced)
                val position = first.position
                // The new first entry keeps the old position but sets its middle field to null.
                traced = ListOps.concat(listOf(TraceEntry(position, null, key)), rest)
            }
            // The final trace is the slot path followed by the traced entries, so the slot entries
            // come first.
            Trace(ListOps.concat(path, traced))
        }
        15 -> CounterActions.select(p1 as Int?, p2 as StateHolder, p3 as Callback)
        16 -> TagCloudActions.onTagClick(p1 as Listener, p2 as TagGroup, p3 as ArrayList<*>)
        17 -> {
            val requesterNode = p1 as RequesterNode
            // Gets the requester's bounds in local coordinates; null means there is nothing to
            // bring into view, and the branch then returns null.
            val bounds = RequesterNode.localBounds(requesterNode, p2 as NodeCoordinates, p3 as BoundsProvider)
            val result: Bounds?
            if (bounds != null) {
                val scrollNode = requesterNode.scrollNode
                // A zero viewport size means the parents have not been placed yet; this is
                // reported as an illegal state before the offset is computed.
                if (IntSizes.sameSize(scrollNode.viewportSize, 0L)) {
                    Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flipping the sign bits of both packed coordinates negates the offset
                result = bounds.translate(scrollNode.computeOffset(bounds, scrollNode.viewportSize, 0L) xor 0x8000000080000000uL.toLong())
            } else {
                result = null
            }
            result
        }
        // Uses the argument order of the k = 18 constructor: the string first, then the image
        // store, then the state.
        18 -> ImagePickerActions.handlePickedImage(p3 as String, p1 as ImageStore, p2 as StateValue)
        19 -> LinkActions.openLink(p1 as Handler, p2 as Context, p3 as String)
        20 -> {
            val scope = p1 as LockScope
            val holder = p2 as CounterHolder
            val ref = p3 as kotlin.jvm.internal.c0_2
            scope.enter()
            val counter = holder.counter
            val expected = ref.b
            var current: Int
            // Decrement only while bits 27..30 still hold the expected value
            do {
                // The loop retries until compareAndSet succeeds, and when the bits differ from
                // ref.b it writes back the unchanged value. For example, with expected 2 and
                // current = (2 shl 27) + 5, the new value is (2 shl 27) + 4.
                current = counter.get()
            } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
            Unit
        }
        21 -> PreviewActions.openPreview(p1 as Callback, p2 as PreviewItem, p3 as LinkAnalytics)
        22 -> PromoActions.selectPromo(p1 as Handler, p2 as PromoSection, p3 as PromoItem)
        23 -> TagListActions.selectTag(p1 as Callback, p2 as TagCloudItem, p3 as String)
        24 -> BannerController.sendPixels(p1 as AdPixels, p2 as AdModel, p3 as BannerController)
        25 -> {
            val bidManager = p1 as BidManager
            // The pending field is cleared only after load returns, so it stays set if load
            // throws.
            bidManager.loader.load(p2 as BidRequest, p3 as NoArgFunction)
            bidManager.pending = null
            Unit
        }
        // The arguments are passed out of field order here, with p3 before p2.
        26 -> RatingActions.rate(p1 as Int?, p3 as String, p2 as StateHolder)
        27 -> StoryActions.showStory(p1 as ColorSpec, p2 as Handler, p3 as Story)
        28 -> SettingsActions.updateSetting(p1 as SettingItem, p2 as Callback, p3 as Callback)
        else -> ExportActions.startExport(p1 as Callback, p2 as Context, p3 as ResultLauncher)
    }
}
