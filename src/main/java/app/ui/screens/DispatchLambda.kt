/*
 * Turns one stored pair of values into a single-argument function. The integer kind fixed at
 * construction picks which screen, store or drawing routine a call goes to. invoke casts the two
 * stored slots and the incoming argument to the types that branch expects and then forwards them
 * or runs a short inline body. Most branches return Unit or null. Kind 10 returns a new
 * ObserverWrapper, and forwarding branches return whatever their target returns. A slot holding
 * the wrong type for its kind fails with a ClassCastException on the first call, not at
 * construction.
 */
package app.ui.screens

import app.di13.ActivityState
import android.content.Context
import androidx.lifecycle.z_2
import app.article2.ArticleState
import catalog.navigation.MainCatalogNavigation
import app.catalog.ui.CatalogComposables
import comment.rating.CommentRatingInteractor
import app.comment.state.CommentRatingState
import app.config2.AppConfig
import common.EventSource
import app.ads.CookTodayItem
import devtools.remoteconfig.DevToolsRCState
import devtools.remoteconfig.FoodScreen
import app.dispatch.ActionDispatcher
import drawing.DrawHelpers
import effects.ObserverWrapper
import garverio.ui.FillEmailEvent
import fillemail.FillEmailIntent
import app.fillemail.FillEmailNavigation
import graphics.Brush
import graphics.CanvasTarget
import graphics.CanvasTargetImpl
import graphics.GraphicsPath
import ru.x5.feature_store.main_catalog.mvi.CatalogSection
import input.InputValue
import interaction.ScopeListener
import keyvalue.KeyValueWriter
import layout.TextBlockSerializer
import layout.TimeSlot
import app.ui.lazy.LazyListScope
import material.CalloutState
import material.NewsState
import node.LayoutDrawScope
import app.dispatch6.ProfilePrivateState
import app.recipe.model.RecipeKind
import app.recipe.order.VelmeZaSuggestedProduct
import app.recipe2.RecipeElveNixState
import recipes.Cover
import app.feed.event.RecipesState
import recipesui.CookTodayList
import app.recipes.ui.RecipeFilterItems
import recipesui.RecipeKindList
import ui.elvenix.ElveNixContent
import ru.x5.feature_article.mvi.ArticleStore
import ru.x5.feature_comment_rating.mvi.CommentRatingStore
import ru.x5.feature_news.mvi.NewsStore
import ru.x5.feature_store.main_catalog.mvi.MainCatalogSection
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ru.x5.feature_store.main_catalog.mvi.MainCatalogStore
import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailStore
import ru.x5.food.mvi.ActivityAction
import ru.x5.food.mvi.ActivityStore
import app.core.MutableValue
import runtime.ScopeResult
import search.result.mvi.SearchEvent
import search.result.mvi.SearchEventHandler
import search.result.mvi.SearchResultsStore
import search.result.SearchResultsScreen
import subscriptions.SubscriptionsEffect
import subscriptions.SubscriptionsIntent
import subscriptions.SubscriptionsRequest
import subscriptions.SubscriptionsStore
import app.dispatch7.Listener
import app.dispatch7.SubscriptionsFeedAction
import app.dispatch7.SubscriptionsFeedStore
import subscriptionsfeedui.SubscriptionsFeedStoreHelper
import subscriptionslist.SubscriptionsList
import app.subscriptions.ui.SubscriptionsScreenSingletons
import text.SpanStyle
import text.TextLayoutInput
import text.TextLayoutState
import text.TextSelection
import textui.AnimationState
import textui.LayoutHolder
import textui.LayoutMarker
import textui.LayoutState
import textui.OnboardingReporter
import textui.ProfileAnalytics
import units.PackedOffset
import app.util3.AppUtils
import app.video.VideoAnalyticsTracker
import app.video.VideoPlayerView

/** Function object shared by several call sites; [kind] picks the call it forwards to. */
class DispatchLambda : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke. Values 0 through 28 each have their own branch, and any other
     * value, negative ones included, falls to the comment-rating branch.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind. In most branches it is the state, store or value that the call acts
     * on.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(kind: Int, firstArg: Any?, secondArg: Any?) {
        // Plain constructor: the slots are stored exactly in the order given.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * The argument order differs from the stored layout here: the callback goes into secondArg.
     * That matches kinds 2, 20 and 21, which read their callback from secondArg and the selected
     * item from firstArg.
     */
    constructor(callback: ((Any?) -> Any?)?, firstArg: Any?, kind: Int) {
        this.kind = kind
        this.secondArg = callback
        this.firstArg = firstArg
    }

    /**
     * Always builds a kind 11 instance. It keeps the selection and the layout state in the two
     * slots that branch reads.
     */
    constructor(holder: LayoutHolder?, range: TextSelection?, layoutState: LayoutState?) {
        this.kind = 11
        this.firstArg = range
        this.secondArg = layoutState
    }

    /**
     * The argument is the per-call value, such as a lazy list scope, a draw scope, a new state or
     * a throwable. The stored slots stay the same from call to call.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> lazyColumnContent(firstArg as ProfilePrivateState, secondArg as (Any?) -> Any?, arg as LazyListScope)
            1 -> ElveNixContent.itemsList(firstArg as RecipeElveNixState, secondArg as (Any?) -> Any?, arg as LazyListScope)
            2 -> ElveNixContent.dispatchSelection(secondArg as (Any?) -> Any?, firstArg as VelmeZaSuggestedProduct, arg as VelmeZaSuggestedProduct)
            3 -> SubscriptionsScreenSingletons.dispatchSubscriptionEvent(firstArg as SubscriptionsIntent, secondArg as SubscriptionsStore, arg as SubscriptionsEffect)
            4 -> Cover.bind(firstArg as Cover, secondArg as EventSource, arg as RecipesState)
            5 -> VideoPlayerView.observeLifecycleEffect(firstArg as z_2, secondArg as VideoAnalyticsTracker, arg as ScopeResult)
            6 -> ActivityStore.applyStartDestinationAction(firstArg as ActivityStore, secondArg as ActivityAction, arg as ActivityState)
            7 -> {
                // Kind 7 acts as a change filter. The stored previous value is compared to the
                // incoming one with equals, and the function runs only when they differ. For
                // example, stored "a" with incoming "a" does nothing, while incoming "b" calls the
                // function with "b".
                val previous = firstArg as InputValue?
                val unaryFunction = secondArg as (Any?) -> Any?
                val current = arg as InputValue?
                if (previous != current) {
                    unaryFunction(current)
                }
                Unit
            }
            // Kind 8 clears the draw scope on every call. It then paints the brush rectangle only
            // while at least one of the two animation flags is true, so when both are false the
            // area ends up empty.
            8 -> {
                val animationState = firstArg as AnimationState
                val brush = secondArg as Brush
                val canvasScope = arg as LayoutDrawScope
                canvasScope.reset()
                if (animationState.highlightState.value as Boolean || animationState.activeState.value as Boolean) {
                    DrawHelpers.drawRect(canvasScope, brush, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                Unit
            }
            9 -> {
                val items = firstArg as List<*>
                val calloutState = secondArg as CalloutState
                val textBlockSerializer = arg as TextBlockSerializer
                // The filter receives the callout's provider. A null result means nothing is
                // placed at all.
                val list = OnboardingReporter.filterItems(items, calloutState.provider as () -> Any?)
                if (list == null) {
                    return Unit
                }
                // Each entry is a pair of a time slot and an optional thunk. The thunk is called
                // at placement time and its packed value is used as the offset. A missing thunk
                // places the slot at 0L.
                for (entry in list) {
                    val conditionPair = entry as Pair<*, *>
                    val timeSlot = conditionPair.first as TimeSlot
                    val clickCallback = conditionPair.second as (() -> Any?)?
                    TextBlockSerializer.placeAt(textBlockSerializer, timeSlot, if (clickCallback != null) (clickCallback() as PackedOffset).packedValue else 0L)
                }
                Unit
            }
            // Unlike the other inline branches, this one returns a newly built ObserverWrapper
            // over the stored value and listener, with tag 6.
            10 -> ObserverWrapper(6, firstArg as MutableValue, secondArg as ScopeListener)
            11 -> {
                val textSelection = firstArg as TextSelection
                // The flags are read from the layout state on every call, so the style follows the
                // current interaction.
                val interactionFlags = (secondArg as LayoutState).interactionFlags
                val profileAnalytics = arg as ProfileAnalytics
                val textLayoutInput = textSelection.item as TextLayoutInput
                val linkStyles = textLayoutInput.styles()
                var pressedStyle: SpanStyle? = null
                // The base layer is the default style. It is null when the input has no styles.
                val defaultStyle: SpanStyle? = if (linkStyles != null) linkStyles.defaultStyle else null
                // Each interaction bit (1, 2, 4) layers its style over the styles before it.
                var focusedStyle: SpanStyle? = if ((interactionFlags.intValue() and 1) != 0) textLayoutInput.styles()?.focusedStyle else null
                if (defaultStyle != null) {
                    focusedStyle = defaultStyle.merge(focusedStyle)
                }
                // When bit 2 is clear, hoveredStyle starts as null. It still becomes focusedStyle
                // merged with null whenever a focused or default style exists.
                var hoveredStyle: SpanStyle? = if ((interactionFlags.intValue() and 2) != 0) textLayoutInput.styles()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                if ((interactionFlags.intValue() and 4) != 0) {
                    val styles = textLayoutInput.styles()
                    if (styles != null) {
                        pressedStyle = styles.pressedStyle
                    }
                }
                // Worked example: with flags 5 (bits 1 and 4), default D, focused F and pressed P,
                // focused becomes D.merge(F) and hovered becomes that merged with null. The final
                // style is the result merged with P. With flags 0 and no default, the result is
                // just null.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val ref = kotlin.jvm.internal.a0_2()
                // The merged style and the selection go into a new ActionDispatcher of kind 27.
                // Whatever attach returns replaces the stored attachment.
                profileAnalytics.attachment = profileAnalytics.target.attach(ActionDispatcher(ref, textSelection, mergedStyle, 27))
                Unit
            }
            12 -> {
                val layoutHolder = firstArg as LayoutHolder
                val textSelection2 = secondArg as TextSelection
                val canvasTarget = arg as CanvasTarget
                val text = layoutHolder.text
                val layoutResult = layoutHolder.layoutResult
                val current = layoutResult.value as TextLayoutState?
                var layoutMarker: LayoutMarker? = null
                val currentText = current?.input?.text
                var path: GraphicsPath? = null
                // A path is built only when the holder's text equals the text of the current
                // layout result. Otherwise the layout is stale and nothing is clipped.
                if (text == currentText) {
                    val value = layoutResult.value as TextLayoutState?
                    if (value != null) {
                        val textLayout = value.layout
                        // A null range means this selection has no match in the layout, so no
                        // marker is applied.
                        val find = LayoutHolder.find(textSelection2, value)
                        if (find != null) {
                            val end = find.end
                            val start = find.start
                            val rangePath = value.pathForRange(start, end)
                            path = rangePath
                            val startBounds = value.boundsAt(start)
                            // The last character is end minus 1 because end is exclusive. For a
                            // range 3 to 7, bounds are read at 3 and 6.
                            val lastIndex = end - 1
                            val endBounds = value.boundsAt(lastIndex)
                            // When start and last character share a line, the path is shifted by
                            // the smaller left edge. A range spanning lines keeps its left at 0
                            // and only shifts up by the top of the first character.
                            val left = if (textLayout.lineOf(start) == textLayout.lineOf(lastIndex)) Math.min(endBounds.left, startBounds.left) else 0.0f
                            val top = startBounds.top
                            val leftBits = left.toRawBits().toLong()
                            // Packs (left, top) and flips both sign bits to move the path by (-left, -top).
                            rangePath.translate(((top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)) xor -0x7fffffff80000000L)
                        }
                    }
                }
                // Only a built path yields a marker. The target is clipped to it and clipping is
                // turned on.
                if (path != null) {
                    layoutMarker = LayoutMarker(path)
                }
                if (layoutMarker != null) {
                    val target = canvasTarget as CanvasTargetImpl
                    target.applyShape(layoutMarker)
                    target.setClipEnabled(true)
                }
                Unit
            }
            13 -> {
                // Either list may be null, and a null list is skipped. All pairs of the first list
                // are placed before any of the second.
                val list2 = firstArg as List<*>?
                val list3 = secondArg as List<*>?
                val textBlockSerializer2 = arg as TextBlockSerializer
                if (list2 != null) {
                    for (entry in list2) {
                        val conditionPair2 = entry as Pair<*, *>
                        // First-list pairs carry their offset directly as a PackedOffset rather
                        // than a thunk.
                        TextBlockSerializer.placeAt(textBlockSerializer2, conditionPair2.first as TimeSlot, (conditionPair2.second as PackedOffset).packedValue)
                    }
                }
                if (list3 != null) {
                    for (entry in list3) {
                        val conditionPair3 = entry as Pair<*, *>
                        val timeSlot2 = conditionPair3.first as TimeSlot
                        // Second-list pairs carry an optional thunk, handled as in kind 9. A null
                        // thunk places the slot at 0L.
                        val clickCallback2 = conditionPair3.second as (() -> Any?)?
                        TextBlockSerializer.placeAt(textBlockSerializer2, timeSlot2, if (clickCallback2 != null) (clickCallback2() as PackedOffset).packedValue else 0L)
                    }
                }
                Unit
            }
            14 -> NewsStore.applyConfig(firstArg as AppConfig, secondArg as NewsStore, arg as NewsState)
            15 -> MainCatalogNavigation.buildCatalogEntry(firstArg as Context, secondArg as MainCatalogStore, arg as MainCatalogSection)
            16 -> {
                val appUtils = firstArg as AppUtils
                val str = secondArg as String
                val writer = arg as KeyValueWriter
                // The string is written under PARAM_KEY first, then handed to appUtils for its own
                // write into the same writer.
                writer.put(AppUtils.PARAM_KEY, str)
                appUtils.write(writer, str)
                // This branch returns null instead of Unit.
                null
            }
            17 -> FoodScreen.lazyContent(firstArg as DevToolsRCState, secondArg as (Any?) -> Any?, arg as LazyListScope)
            18 -> SubscriptionsList.lazyContent(firstArg as SubscriptionsRequest, secondArg as (Any?) -> Any?, arg as LazyListScope)
            19 -> SubscriptionsFeedStoreHelper.dispatch(firstArg as Listener, secondArg as SubscriptionsFeedStore, arg as SubscriptionsFeedAction)
            20 -> CookTodayList.onItemSelected(secondArg as (Any?) -> Any?, firstArg as CookTodayItem, arg as CookTodayItem)
            21 -> RecipeKindList.onItemSelected(secondArg as (Any?) -> Any?, firstArg as RecipeKind, arg as RecipeKind)
            22 -> RecipeFilterItems.lazyContent(firstArg as RecipesState, secondArg as (Any?) -> Any?, arg as LazyListScope)
            23 -> SearchResultsScreen.dispatch(firstArg as SearchEventHandler, secondArg as SearchResultsStore, arg as SearchEvent)
            24 -> CatalogComposables.gridContent(firstArg as MainCatalogState, secondArg as (Any?) -> Any?, arg as CatalogSection)
            25 -> FillEmailNavigation.dispatch(firstArg as FillEmailIntent, secondArg as FillEmailStore, arg as FillEmailEvent)
            26 -> {
                val writeChannel = firstArg as io.ktor.utils.io.g0_2
                val channel = secondArg as io.ktor.utils.io.m
                val th = arg as Throwable?
                if (th != null) {
                    // A null throwable does nothing. A non-null one is passed to both stored
                    // objects, the write side first.
                    io.ktor.utils.io.j0_2.c(writeChannel, th)
                    io.ktor.utils.io.j0_2.c(channel, th)
                }
                Unit
            }
            27 -> {
                val firstChannel = firstArg as io.ktor.utils.io.m
                val secondChannel = secondArg as io.ktor.utils.io.m
                val th2 = arg as Throwable?
                if (th2 != null) {
                    // Same pattern as kind 26, but both stored objects have the same type and
                    // receive the throwable through their own method.
                    firstChannel.a(th2)
                    secondChannel.a(th2)
                }
                Unit
            }
            // Kinds 14 and 28 share this shape: config, store and the incoming state.
            28 -> ArticleStore.applyConfig(firstArg as AppConfig, secondArg as ArticleStore, arg as ArticleState)
            else -> CommentRatingStore.handleState(firstArg as CommentRatingInteractor, secondArg as CommentRatingStore, arg as CommentRatingState)
        }
    }
}
