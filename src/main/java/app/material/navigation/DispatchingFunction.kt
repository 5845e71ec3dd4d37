/*
 * Packs many unrelated one-argument callbacks into one class: the caller supplies four captured
 * values and a kind number, and invoke casts those values and its argument to the types that kind
 * expects. Most kinds forward straight to a screen, store or handler function. The rest run inline
 * logic for scroll flings, grid item measuring, text input sessions, usage-day bookkeeping in
 * preferences, channel reads, animation clamping and a transition frame clock. Captured Ref
 * holders and observable values are the state shared with the creating code, which reads back what
 * the callback writes into them.
 */
package app.material.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.b1_2
import activity.ActivityHost
import analytics.EventTracker
import analytics.ProductTracker
import analytics.ScreenTracker
import anim.AnimatedValue
import anim.AnimationRun
import anim.AnimationTrack
import anim.AnimationUtils
import anim.TransitionClock
import anim.TransitionItem
import app.navigation2.AppRouter
import appconfig.ConfigProvider
import appconfig.GraphSettings
import catalog.list.CatalogListContent
import catalog.model.CatalogState
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import comments.nav.CommentsNavActions
import comments.presentation.CommentsAction
import comments.presentation.CommentsViewModel
import contextaction.ContextActionConfig
import contextaction.ContextActionParams
import contextaction.ContextActions
import coroutinecontext.ExecutionContext
import coroutines.Jobs
import coroutines.TaskScope
import errors.TimeoutErrors
import favorites.model.FavoritesEvent
import favorites.model.FavoritesViewModel
import favorites.nav.FavoritesNavigation
import favorites.screen.FavoritesScreen
import forms.FormField
import functions.MultiArgFunction
import functions.NullaryFunction
import kotlin.Function1 as UnaryFunction
import gestures.Axis
import gestures.DeltaChecks
import gestures.FlingCondition
import gestures.ScrollLogic
import gestures.ScrollingScope
import graphs.FeatureGraph
import http.HttpRequestData
import insets.PaddingSpec
import lambdas.CapturingLambda
import layoutmeasure.SubcomposeItem
import lazylayout.LazyGridInfo
import lazylist.ListScope
import links.LinkActions
import listing.EmptyEntries
import messages.MessageCenter
import navgraph.BackStackEntry
import navgraph.GraphBuilder
import navgraph.GraphDestination
import navhost.NavigationController
import network.ResponseChannel
import offers.OffersEvent
import offers.OffersScreen
import offers.data.OffersViewModel
import orders.analytics.OrdersAnalytics
import orders.model.OrdersEvent
import app.orders.OrdersNavigation
import orders.model.OrdersViewModel
import orders.screen.OrdersScreen
import paging.PagedData
import prefs.MutablePrefs
import prefs.PrefKey
import productlist.model.ProductListEffects
import productlist.model.ProductListSource
import productlist.model.ProductListState
import productlist.picker.PickerHandlers
import productlist.search.SearchHandlers
import productlist.search.SearchStore
import productlist.store.ProductListQuery
import productlist.store.ProductListStore
import products.ProductItem
import promocode.analytics.PromocodeAnalytics
import promocode.navigation.PromocodeNavigator
import promocode.screen.PromocodeFormScreen
import promocode.ui.PromocodeFormEvent
import promocode.ui.PromocodeFormState
import recipes.list.RecipeListContent
import reviews.ReviewActions
import reviews.ReviewParams
import ru.x5.feature_product_list_picker.ProductListPickerStore
import ru.x5.feature_ugc_recipe.promocode_form.mvi.PromocodeFormStore
import app.core.MutableValue
import runtime.ObservableValue
import search.field.SearchFieldHandlers
import sharing.ShareEvent
import sharing.ShareHandlers
import sharing.model.ShareContent
import textfield.DisposeHandle
import textfield.TextFieldController
import textforms.TextFormHandlers
import textinput.InputService
import textinput.InputSession
import textinput.KeyboardOptionsSpec
import textinput.TextValue
import tracking.Tracker
import usage.UsageRecordStorage
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Single function object whose behaviour is selected by [kind]; the four captured
 * values are interpreted differently for each kind.
 */
class DispatchingFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : UnaryFunction<Any?, Any?> {

    /**
     * Parameter names follow the slot they fill, not their position, so the OffersViewModel goes
     * to first and the ActivityHost to second; kind 17 casts them back in that order.
     */
    constructor(first: OffersViewModel?, third: NullaryFunction?, fourth: ScreenTracker?, second: ActivityHost?) :
        this(first, second, third, fourth, 17)

    /**
     * Fills the same slots as the primary constructor with the second and third parameters swapped
     * in position; kind is passed through unchanged.
     */
    constructor(first: Any?, third: b1_2?, second: ActivityHost?, fourth: Any?, kind: Int) :
        this(first, second, third, fourth, kind)

    /**
     * Builds kind 9, the grid measuring callback: the ArrayList receives one summed size per call
     * and the IntRef counts calls against the item list.
     */
    constructor(first: ArrayList<*>?, second: Ref.IntRef?, third: List<*>?, tag: Int, fourth: LazyGridInfo?) :
        this(first, second, third, fourth, 9)

    /**
     * Each branch casts the captured values in an order fixed by the kind, then returns the
     * target's result, Unit, a DisposeHandle (kind 15) or null (kind 16).
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Forwarding branches like this one pass the four captured values plus the argument to
            // a single function, so changing a target's parameter order means changing the casts
            // here too.
            0 -> CommentsNavigationContent.handleAction(
                first as CommentsViewModel, second as ActivityHost, third as CommentsNavActions,
                fourth as AppRouter, argument as CommentsAction
            )
            1 -> ContextActions.onContext(
                first as UnaryFunction<Any?, Any?>, second as ContextActionConfig, third as ContextActionParams,
                fourth as MutableValue, argument as Context
            )
            2 -> PromocodeFormScreen.onEvent(
                first as PromocodeFormState, second as PromocodeFormStore, third as PromocodeAnalytics,
                fourth as PromocodeNavigator, argument as PromocodeFormEvent
            )
            // Kind 3 runs on each fling animation frame; first holds how much of the animated
            // value has already been applied as scroll.
            3 -> {
                val consumed = first as Ref.FloatRef
                val scrollLogic = second as ScrollLogic
                val scrollScope = third as ScrollingScope
                val shouldStop = fourth as FlingCondition
                val run = argument as AnimationRun
                // Only the part not yet applied is scrolled: a current value of 100 with 80
                // consumed gives a delta of 20.
                val delta = (run.currentValue.value as Number).toFloat() - consumed.element
                if (!DeltaChecks.isNegligible(delta)) {
                    // Stop when the scroll could not consume the whole delta
                    if (!DeltaChecks.isNegligible(delta - scrollLogic.dispatchScroll(scrollScope, delta))) {
                        run.cancel()
                        return Unit
                    }
                    consumed.element += delta
                }
                // The stop condition sees the running total, so it can end the fling even when
                // every delta was fully consumed.
                if (shouldStop.invoke(consumed.element) as Boolean) {
                    run.cancel()
                }
                Unit
            }
            // Kinds 4 and 5 pass third ahead of second, matching the target signatures.
            4 -> OrdersScreen.onEvent(
                first as OrdersViewModel, third as OrdersNavigation, second as ActivityHost,
                fourth as OrdersAnalytics, argument as OrdersEvent
            )
            5 -> FavoritesScreen.onEvent(
                first as FavoritesViewModel, third as FavoritesNavigation, second as ActivityHost,
                fourth as AppRouter, argument as FavoritesEvent
            )
            6 -> {
                val navigated = first as Ref.BooleanRef
                val controller = second as NavigationController
                val destination = third as GraphDestination
                val args = fourth as Bundle?
                val entry = argument as BackStackEntry
                // The flag is set before navigating, so the creating code sees that the callback
                // ran even if navigateTo throws.
                navigated.element = true
                controller.navigateTo(destination, args, entry, EmptyEntries.instance)
                Unit
            }
            // Kind 7 hands three factories and the graph settings to FeatureGraph for the graph
            // being built.
            7 -> FeatureGraph.register(
                first as NullaryFunction, second as NullaryFunction, third as NullaryFunction,
                fourth as GraphSettings, argument as GraphBuilder
            )
            8 -> PickerHandlers.onProductSelected(
                first as ProductListStore, second as ProductListPickerStore, third as ProductListEffects,
                fourth as ProductTracker, argument as ProductItem
            )
            // Kind 9 sums the main-axis size of every placeable in one measured grid item and
            // appends the total to first when that list exists.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val sizes = first as MutableList<Int>?
                val counter = second as Ref.IntRef
                val items = third as List<*>
                val gridInfo = fourth as LazyGridInfo
                val item = argument as SubcomposeItem
                val placeables = item.placeables
                // With no placeables list the loop is skipped and a total of 0 is still appended.
                val count = if (placeables != null) placeables.itemCount() else 0
                var total = 0
                for (index in 0 until count) {
                    val axis = gridInfo.orientation
                    val vertical = Axis.Vertical
                    var packed = 0L
                    val size: Long
                    // Packed size: width in the high 32 bits, height in the low 32 bits
                    if (axis == vertical) {
                        val list = item.placeables
                        if (list != null) {
                            packed = list.sizeAt(index)
                        }
                        // Vertical grids add heights: a packed 0x0000006400000032 keeps the low
                        // half, 50.
                        size = 0xffffffffL and packed
                    } else {
                        val list = item.placeables
                        if (list != null) {
                            packed = list.sizeAt(index)
                        }
                        // Other orientations add widths: the same packed value shifted right by 32
                        // gives 100.
                        size = packed shr 32
                    }
                    total += size.toInt()
                }
                if (sizes != null) {
                    sizes.add(total)
                }
                // The counter stops growing once it equals the number of items.
                if (counter.element != items.size) {
                    counter.element++
                }
                Unit
            }
            10 -> LinkActions.openLink(
                first as TaskScope, second as Context, third as MutableValue, fourth as MutableValue,
                argument as String
            )
            11 -> ProductListStore.handleQuery(
                first as ProductListState, second as String, third as String, fourth as ProductListSource,
                argument as ProductListQuery
            )
            12 -> TextFormHandlers.onTextChange(
                first as UnaryFunction<Any?, Any?>, second as FormField, third as MutableValue, fourth as MutableValue,
                argument as TextValue
            )
            // Kinds 13 and 18 add their list content to the ListScope given as the argument.
            13 -> RecipeListContent.items(
                first as PagedData, second as UnaryFunction<Any?, Any?>, third as UnaryFunction<Any?, Any?>,
                fourth as UnaryFunction<Any?, Any?>,
                argument as ListScope
            )
            14 -> ReviewActions.submit(
                first as ConfigProvider, second as ReviewParams, third as EventTracker, fourth as String,
                argument as String
            )
            // Kind 15 opens a text input session only while the field has focus; a DisposeHandle
            // is returned either way.
            15 -> {
                val controller = first as TextFieldController
                val service = second as InputService
                val textValue = third as TextValue
                val options = fourth as KeyboardOptionsSpec
                if (controller.hasFocus()) {
                    val processor = controller.processor
                    val onValueChange = controller.onValueChange
                    val onImeAction = controller.onImeAction
                    // The callback reaches the session through this ref because the session exists
                    // only after beginInput returns; it is filled in below.
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    val callback = CapturingLambda(processor, onValueChange, sessionRef, 28)
                    val platform = service.platformInput
                    platform.beginInput(textValue, options, callback, onImeAction)
                    val session = InputSession(service, platform)
                    // The session is stored on both the service and the controller, so either side
                    // can reach it later.
                    service.currentSession.set(session)
                    sessionRef.element = session
                    controller.inputSession = session
                }
                DisposeHandle()
            }
            // Kind 16 records date as a usage day in preferences, trimming the oldest day when the
            // count under COUNT_KEY would reach 30, and returns null.
            16 -> {
                val storage = first as UsageRecordStorage
                val date = second as String
                val tag = third as String
                val datesKey = fourth as PrefKey
                val prefs = argument as MutablePrefs
                val defaultCount: Long = 0L
                // On the same day as the last record, date is only moved under datesKey when
                // storage files it under a key whose name differs from tag.
                if ((c_2.g0(prefs, UsageRecordStorage.LAST_DATE_KEY, "") as String) == date) {
                    val existing = storage.keyForDate(prefs, date)
                    if (existing != null && existing.name != tag) {
                        // Removal and re-adding run under the storage lock, so code synchronizing
                        // on the same storage cannot interleave with them.
                        synchronized(storage) {
                            storage.removeDate(prefs, date)
                            val set = HashSet(c_2.g0(prefs, datesKey, HashSet<Any?>()) as Collection<*>)
                            set.add(date)
                            prefs.setStrings(datesKey, set)
                        }
                    }
                } else {
                    val countKey = UsageRecordStorage.COUNT_KEY
                    var count = c_2.g0(prefs, countKey, defaultCount) as Long
                    // At the limit of 30 stored dates, drop the oldest one first
                    if (count + 1L == 30L) {
                        // Example: a count of 29 triggers the trim, which lowers it to 28, and the
                        // write below stores 29 again.
                        synchronized(storage) {
                            val storedCount = c_2.g0(prefs, countKey, defaultCount) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldestDate: String? = null
                            // The oldest day is the smallest string by text order across every
                            // Set-valued preference, not only datesKey, so dates must sort as text
                            // in calendar order for the right one to go.
                            for (entry in prefs.asMap().entries) {
                                if (entry.value is Set<*>) {
                                    val value = entry.value as Set<*>
                                    @Suppress("UNCHECKED_CAST")
                                    for (candidate in value as Set<String>) {
                                        // Candidates equal to or later than the current best are
                                        // skipped, so ties keep the first one found.
                                        if (oldestDate != null && oldestDate.compareTo(candidate) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as PrefKey).name
                                        oldestDate = candidate
                                        oldestSet = value
                                    }
                                }
                            }
                            // A copy is trimmed and written back instead of changing the set read
                            // from the map.
                            val trimmed = HashSet(oldestSet)
                            trimmed.remove(oldestDate)
                            prefs.setStrings(d_2.y0(oldestKeyName), trimmed)
                            count = storedCount - 1L
                            prefs.set(UsageRecordStorage.COUNT_KEY, count)
                        }
                    }
                    // The set is copied before date is added and written back, then the count and
                    // last date are updated.
                    val set = HashSet(c_2.g0(prefs, datesKey, HashSet<Any?>()) as Collection<*>)
                    set.add(date)
                    prefs.setStrings(datesKey, set)
                    prefs.set(UsageRecordStorage.COUNT_KEY, count + 1L)
                    prefs.set(UsageRecordStorage.LAST_DATE_KEY, date)
                }
                null
            }
            17 -> OffersScreen.onEvent(
                first as OffersViewModel, third as NullaryFunction, fourth as ScreenTracker, second as ActivityHost,
                argument as OffersEvent
            )
            18 -> CatalogListContent.items(
                first as CatalogState, second as PaddingSpec, third as MultiArgFunction, fourth as UnaryFunction<Any?, Any?>,
                argument as ListScope
            )
            19 -> SearchFieldHandlers.onValueChange(
                first as NullaryFunction, second as UnaryFunction<Any?, Any?>, third as UnaryFunction<Any?, Any?>,
                fourth as MutableValue,
                argument as TextValue
            )
            20 -> SearchHandlers.onProductSelected(
                first as ProductListStore, second as SearchStore, third as ProductListEffects,
                fourth as ProductTracker, argument as ProductItem
            )
            21 -> ShareHandlers.onEvent(
                first as Context, second as ShareContent, third as Tracker, fourth as MessageCenter,
                argument as ShareEvent
            )
            // Kind 22 reads one chunk from the response channel into the buffer and stores the
            // result, which under ReadableByteChannel is -1 at end of stream.
            22 -> {
                val bytesRead = first as Ref.IntRef
                val channel: ReadableByteChannel = second as ResponseChannel
                val request = third as HttpRequestData
                val context = fourth as ExecutionContext
                val buffer = argument as ByteBuffer
                val read: Int
                try {
                    read = channel.read(buffer)
                } catch (error: Throwable) {
                    var cause = error
                    // Prefer the job's cancellation cause over the read failure
                    val cancellation = runCatching {
                        Jobs.jobOf(context).cancellationException()
                    }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // Only a SocketTimeoutException is wrapped together with the request data; any
                    // other cause is rethrown as is.
                    throw if (cause is SocketTimeoutException) TimeoutErrors.wrap(request, cause) else cause
                }
                bytesRead.element = read
                Unit
            }
            // Kind 23 runs per frame of a bounded animation: it copies the run into the
            // animatable's state, then checks the value against the bounds.
            23 -> {
                val animatable = first as AnimatedValue
                val track = second as AnimationTrack
                val block = third as UnaryFunction<Any?, Any?>?
                val clamped = fourth as Ref.BooleanRef
                val run = argument as AnimationRun
                val state = animatable.state
                AnimationUtils.syncState(run, state)
                val current = run.currentValue
                val clampedValue = animatable.clamp(current.value)
                // Out of bounds, both states take the clamped value, the block sees it, the run is
                // cancelled, and the flag tells the caller the animation ended at a bound.
                if (clampedValue != current.value) {
                    state.valueState.value = clampedValue
                    track.valueState.value = clampedValue
                    if (block != null) {
                        block.invoke(animatable)
                    }
                    run.cancel()
                    clamped.element = true
                } else if (block != null) {
                    block.invoke(animatable)
                }
                Unit
            }
            else -> {
                // The remaining kinds drive a transition clock per frame: the argument is the
                // frame time in nanoseconds, and first may hold an observable play time that
                // overrides it.
                val playTimeHolder: ObservableValue = first as MutableValue
                val clock = second as TransitionClock
                val scaleRef = third as Ref.FloatRef
                val scope = fourth as TaskScope
                val frameTime = argument as Long
                val playTimeState = playTimeHolder.value as ObservableValue?
                val playTime = if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTime
                val startTime = clock.startTimeNanos
                val animations = clock.animations
                var index = 0
                // Restart all animations when the clock is new or the duration scale changed
                if (startTime == Long.MIN_VALUE || scaleRef.element != AnimationUtils.durationScale(scope.context())) {
                    // Restarting rebases the clock on this frame and flags every item, so each
                    // picks a new offset on its next step.
                    clock.startTimeNanos = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        (content[i] as TransitionItem).needsRestart = true
                    }
                    scaleRef.element = AnimationUtils.durationScale(scope.context())
                }
                val scale = scaleRef.element
                // A scale of 0 means animations are off: items jump to their targets and stay
                // flagged, and the division below is never reached.
                if (scale == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    while (index < size) {
                        val item = content[index] as TransitionItem
                        val target = item.animation.targetValue
                        item.valueState.value = target
                        item.needsRestart = true
                        index++
                    }
                } else {
                    // Example: a start of 1000, a play time of 5000 and a scale of 2 give an
                    // elapsed time of 2000.
                    val elapsed = ((playTime - clock.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val item = content[i] as TransitionItem
                        if (!item.finished) {
                            item.owner.runningState.value = false
                            if (item.needsRestart) {
                                item.needsRestart = false
                                item.offsetNanos = elapsed
                            }
                            // An item that restarted counts from its offset; with an offset of
                            // 500, the example above gives an item time of 1500.
                            val itemTime = elapsed - item.offsetNanos
                            val value = item.animation.valueAtNanos(itemTime)
                            item.valueState.value = value
                            item.finished = item.animation.isFinishedAtNanos(itemTime)
                        }
                        if (!item.finished) {
                            allFinished = false
                        }
                    }
                    // The clock reports running while at least one item is unfinished.
                    clock.runningState.value = !allFinished
                }
                Unit
            }
        }
    }
}
