/*
 * Packs many small callbacks into one single-argument function. The constructor fixes a kind code
 * and two captured values, and each invoke casts those values and the call's input to the types
 * that kind expects before acting. Most kinds only forward the three values to a screen, store,
 * navigator or view handler. Others do their work inline: span constraints and item measuring for
 * a grid, read recording, shutting a runner down under its lock, releasing pending work, placing
 * children, and font resolution backed by a typeface cache. A kind paired with values of the wrong
 * types fails with a ClassCastException at the cast.
 */
package app.ui.core

import ad.banner.AdBannerViewKt
import adbanner.ViewProperty
import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.div.template.LockObject
import app.ui.lazy.LazyListScope
import authors.AuthorItem
import auth.settings.AuthSettingsEventHandler
import app.authsettings.SettingsScreens
import boxlayout.PlaceChildrenAction
import categorynav.CategoryNavigator
import category.screen.CategoryScreenKt
import app.store.checkout.CheckoutState
import collections.LruMap
import collections.MutableValueSet
import collections.ScatterMap
import coroutines.CoroutineLaunchers
import coroutines.CoroutineScope
import coroutines.StartMode
import deeplink.navigation.DeeplinkNavigator
import drawing.DrawArea
import effects.DisposeAction
import filtermodels.SearchFilterOptions
import filtermodels.SearchFilterSelection
import font.AsyncFontLoader
import ui.text.font.AsyncTypefaceResult
import font.CachedTypeface
import font.DefaultFamily
import ui.text.font.FontCacheKey
import font.FontEntry
import font.FontListFamily
import font.FontResolver
import ui.text.font.FontWeight
import font.GenericFamily
import font.ImmutableTypefaceResult
import font.LoadedFamily
import ui.text.font.TypefaceRequest
import font.TypefaceResult
import fontcache.TypefaceResultCache
import followers.FollowersScreenState
import app.followers.ui.LazyListItems
import functions.ActionCallback
import kotlin.Function1 as UnaryFunction
import gridlayout.ItemSpan
import gridlayout.MeasuredItemProvider
import gridmeasure.SpanConstraintsFactory
import gridspans.SpanLayoutProvider
import lazylayout.ItemStateHolder
import lazylayout.PendingNode
import lazylayout.PendingRequest
import navigation.NavigationController
import navigation.NavigationTarget
import navoptions.NavOptionsScope
import nodes.NodeRef
import personaldata.PersonalDataNavigator
import profile.personaldata.ui.PersonalDataScreen
import app.listpicker.ListPickerEvent
import placement.PlacementScope
import platform.TypefaceFactory
import app.author.ui.PopularAuthorsKt
import app.author.ui.PopularServicesBlock
import app.ingredients.ui.PortionsViewKt
import fridge.products.FridgeProductsNavigationKt
import productpickernav.ListPickerNavigator
import randomrecipe.RandomRecipeIntent
import app.randomrecipe.ui.RandomRecipeStore
import rating.RatingSelection
import app.render2.SwitchFunction
import app.randomrecipe.ui.RandomRecipeState
import app.remoteconfig.overrides.RemoteConfigOverrideDaoImpl
import app.remoteconfig.overrides.RemoteConfigOverrideEntity
import elvenix.ElveNixRoute
import replaceingredientnav.ElveNixNavigator
import ru.x5.feature_authorization.settings.mvi.AuthSettingsEvent
import ru.x5.feature_authorization.settings.mvi.AuthSettingsStore
import ru.x5.feature_product_list_picker.ProductStore
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataAction2
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataStore
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixEffect
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixStore
import ru.x5.feature_store.category.mvi.CategoryAction2
import ru.x5.feature_store.category.mvi.CategoryStore
import ru.x5.feature_store_cart.checkout.mvi.CheckoutViewModel
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.ui.banner.SingleBannerView
import runtime.ComposeRunner
import runtime.DisposableScope
import runtime.MutableValueState
import runtime.ReadRecorder
import runtime.RunnerState
import runtime.ValueState
import saveable.SaveableHolder
import saveable.SaveableRegistry
import search.filters.SearchFiltersState
import search.filters.SearchFiltersStore
import serviceitems.ServiceItem
import services.ServicesNavigator
import app.sqlite.SqliteConnection
import app.compose.state.StateProvider
import synthesis.FontSynthesizer
import tracking.ScreenTracker
import units.SizeConstraints
import app.compose.ui.VideoHeader
import videoplayer.VideoPlayerController
import java.util.concurrent.CancellationException

/**
 * kind picks the branch, receiver and argument are fixed per instance, and input changes with each
 * call. A kind outside 0 to 28 is handled by the last branch rather than failing.
 */
class DispatchingFunction(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : UnaryFunction<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Registers the view with the tracker at once and returns a DisposeAction that
                // holds the same tracker and view, for the caller to keep.
                val tracker = receiver as ViewTracker
                val view = argument as View
                tracker.track(view)
                DisposeAction(4, tracker, view)
            }
            // Kinds 1, 2, 3, 7, 10, 11, 15, 16 and 20 onward only cast and forward: receiver and
            // argument go first and input goes last, so the target's parameter order must match.
            1 -> SettingsScreens.sendEvent(receiver as AuthSettingsEventHandler, argument as AuthSettingsStore, input as AuthSettingsEvent)
            2 -> LazyListItems.followersItems(receiver as FollowersScreenState, argument as UnaryFunction<Any?, Any?>, input as LazyListScope)
            3 -> PortionsViewKt.PortionsLaunchEffect(receiver as CoroutineScope, argument as StateProvider, input as NodeRef)
            4 -> {
                (receiver as SwitchFunction).invoke(input as DrawArea, argument as RatingSelection)
                Unit
            }
            5 -> {
                // Every read reaches the recorder. The optional set also collects the value when
                // one was supplied; a null set just skips that step.
                val recorder = receiver as ReadRecorder
                val readSet = argument as MutableValueSet?
                recorder.recordRead(input)
                if (readSet != null) {
                    readSet.add(input)
                }
                Unit
            }
            6 -> {
                val runner = receiver as ComposeRunner
                // All updates happen under stateLock, so they do not interleave with other code
                // that holds the same lock.
                val cause = argument as Throwable?
                val error = input as Throwable?
                synchronized(runner.stateLock) {
                    if (cause != null && error != null) {
                        // A CancellationException as the second throwable is dropped, so only a
                        // non-cancellation error is passed on together with the cause.
                        val suppressed = if (error is CancellationException) null else error
                        if (suppressed != null) {
                            com.bumptech.glide.c_2.N(cause, suppressed)
                        }
                    }
                    runner.closeCause = cause
                    // compareAndSet from null moves the state to ShutDown only if no state was
                    // recorded yet, so an existing state is kept. closeCause is overwritten either
                    // way.
                    runner.stateFlow.compareAndSet(null, RunnerState.ShutDown)
                }
                Unit
            }
            7 -> PersonalDataScreen.bindIntent(receiver as PersonalDataStore, argument as PersonalDataNavigator, input as PersonalDataAction2)
            8 -> {
                // Turns one line of a span layout into (item index, constraints) pairs. Items are
                // numbered from the line's first index, and each one's constraints start at the
                // sum of the spans before it. For a first index of 10 and spans 2 and 1, the
                // result is (10, constraintsFor(0, 2)) and (11, constraintsFor(2, 1)).
                val spanProvider = receiver as SpanLayoutProvider
                val constraintsFactory = argument as SpanConstraintsFactory
                val line = spanProvider.lineConfiguration(input as Int?)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                val result = ArrayList<Pair<Int, SizeConstraints>>(spans.size)
                var offset = 0
                for (i in 0 until spans.size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    result.add(Pair(itemIndex, SizeConstraints(constraintsFactory.constraintsFor(offset, span))))
                    itemIndex++
                    offset += span
                }
                result
            }
            9 -> {
                // Measures the item at the given index as if it began at offset 0, using its own
                // span from the provider and the item provider's spacing.
                val constraintsFactory = receiver as SpanConstraintsFactory
                val itemProvider = argument as MeasuredItemProvider
                val index = input as Int
                val spanProvider = constraintsFactory.spanProvider as SpanLayoutProvider
                val slotCount = spanProvider.slotCount
                val span = spanProvider.spanOf(index)
                itemProvider.measureItem(index, constraintsFactory.constraintsFor(0, span), 0, span, itemProvider.spacing)
            }
            10 -> DeeplinkNavigator.navigateToTab(receiver as NavigationController, argument as String, input as NavigationTarget)
            11 -> DeeplinkNavigator.popUpToTabOptions(receiver as List<*>, argument as NavigationController, input as NavOptionsScope)
            12 -> {
                // Cancels the node's subscription and completes the pending request, nulling each
                // field after use so a second call finds nothing left to cancel or complete.
                val node = receiver as PendingNode
                val request = argument as PendingRequest
                node.subscription?.cancel()
                node.subscription = null
                request.completion?.complete(Unit)
                request.completion = null
                Unit
            }
            13 -> {
                // Drops the key from the active set right away and returns a DisposeAction for the
                // same holder and key.
                val stateHolder = receiver as ItemStateHolder
                val key = argument
                stateHolder.activeKeys.remove(key)
                DisposeAction(5, stateHolder, key)
            }
            // Unlike the forwarding kinds, this passes input second and argument third, matching
            // the constructor's parameter order.
            14 -> ItemStateHolder(receiver as SaveableRegistry, input as Map<*, *>, argument as SaveableHolder)
            15 -> RemoteConfigOverrideDaoImpl.insertEntity(receiver as RemoteConfigOverrideDaoImpl, argument as RemoteConfigOverrideEntity, input as SqliteConnection)
            16 -> FridgeProductsNavigationKt.handleViewEvent(receiver as ProductStore, argument as ListPickerNavigator, input as ListPickerEvent)
            17 -> {
                // Runs the child placement with scope.placing set to true, resets it afterwards,
                // and then reads the state's value once placement is done.
                val state: ValueState = receiver as MutableValueState
                val placeables = argument as ArrayList<*>
                val scope = input as PlacementScope
                val placeAction = PlaceChildrenAction(placeables, 1)
                scope.placing = true
                placeAction.invoke(scope)
                scope.placing = false
                state.getValue()
                Unit
            }
            18 -> {
                // Resolves a typeface for the request. Only a FontListFamily goes through the
                // matching and caching below; any other family leaves result null and is handled
                // by the fallback at the end.
                val resolver = receiver as FontResolver
                val request = argument as TypefaceRequest
                val onAsyncCompletion = input as UnaryFunction<Any?, Any?>
                val adapter = resolver.listAdapter
                val loader = resolver.platformLoader
                val createDefaultTypeface = resolver.defaultTypefaceFactory
                val family = request.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    // The first pass keeps only fonts whose weight and style both equal the
                    // request.
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as FontEntry).weight == weight && font.style == style) {
                            matching.add(font)
                        }
                    }
                    if (matching.isEmpty()) {
                        // With no exact match, fonts of the requested style are preferred. If none
                        // has that style, every font in the family stays a candidate.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as FontEntry).style == style) {
                                sameStyle.add(font)
                            }
                        }
                        val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val targetWeight = weight.weight
                        // Below weight 400, the nearest lighter weight wins, with the nearest
                        // heavier as fallback. For a target of 300 with fonts at 200 and 500, 200
                        // is chosen.
                        if (weight.compareTo(FontWeight.W400) < 0) {
                            matching = fontsWithWeight(candidates, closestWeight(candidates, targetWeight, null, null, true))
                        } else if (weight.compareTo(FontWeight.W500) > 0) {
                            matching = fontsWithWeight(candidates, closestWeight(candidates, targetWeight, null, null, false))
                        } else {
                            // From 400 to 500, the search is first limited to weights up to 500
                            // and prefers heavier; for a target of 400 with fonts at 500 and 700,
                            // this picks 500. Only when no candidate weighs 500 or less does a
                            // second search over weights from 500 upward run.
                            matching = fontsWithWeight(candidates, closestWeight(candidates, targetWeight, null, FontWeight.W500, false))
                            if (matching.isEmpty()) {
                                matching = fontsWithWeight(candidates, closestWeight(candidates, targetWeight, FontWeight.W500, null, false))
                            }
                        }
                    }
                    val typefaceCache = adapter.typefaceCache
                    val matched: Pair<List<*>?, Any?>
                    // Only the first matching font is used, even when several share the chosen
                    // weight.
                    if (matching.size > 0) {
                        val font = matching[0] as FontEntry
                        // The lookup checks the LRU result cache first and then the permanent
                        // cache, all under the cache lock. The lock is released before any loading
                        // starts.
                        val cached = synchronized(typefaceCache.lock as LockObject) {
                            val key = FontCacheKey(font)
                            var entry = (typefaceCache.resultCache as LruMap).get(key) as CachedTypeface?
                            if (entry == null) {
                                entry = (typefaceCache.permanentCache as ScatterMap).get(key) as CachedTypeface?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.result
                        } else {
                            // Loading blocks the calling thread. If it throws, the default
                            // factory's typeface stands in as the loaded value.
                            loaded = try {
                                loader.loadBlocking(font)
                            } catch (e: Exception) {
                                createDefaultTypeface.invoke(request)
                            }
                            val key = FontCacheKey(font)
                            synchronized(typefaceCache.lock as LockObject) {
                                // A null load is remembered in the permanent cache as an entry
                                // with no typeface, so later lookups find it and skip loading.
                                // Non-null results go to the LRU cache.
                                if (loaded == null) {
                                    (typefaceCache.permanentCache as ScatterMap).set(key, CachedTypeface(null))
                                } else {
                                    (typefaceCache.resultCache as LruMap).put(key, CachedTypeface(loaded))
                                }
                            }
                        }
                        // Both a cached null and a fresh null load fall back to the default
                        // factory here.
                        val typeface = if (loaded == null) createDefaultTypeface.invoke(request) else loaded
                        // The synthesizer receives the matched font along with the requested
                        // weight and style, so it sees any gap between what was asked for and what
                        // was found.
                        val synthesized = FontSynthesizer.synthesize(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle)
                        matched = Pair(null, synthesized)
                    } else {
                        // When no font passes matching, the default factory's typeface is used
                        // instead.
                        matched = Pair(null, createDefaultTypeface.invoke(request))
                    }
                    val pendingFonts = matched.first
                    val initialTypeface = matched.second
                    if (pendingFonts == null) {
                        result = ImmutableTypefaceResult(initialTypeface, true)
                    } else {
                        val asyncLoader = AsyncFontLoader(pendingFonts, initialTypeface, request, adapter.typefaceCache, onAsyncCompletion, loader)
                        CoroutineLaunchers.launchDefault(adapter.scope, null, StartMode.UNDISPATCHED, androidx.room.d1_2(asyncLoader, null, 17), 1)
                        result = AsyncTypefaceResult(asyncLoader)
                    }
                }
                // Null and DefaultFamily use the platform default, a GenericFamily uses its own
                // name, and LoadedFamily uses its held typeface; any other family throws.
                if (result == null) {
                    val loadedTypefaces = resolver.platformAdapter.loadedTypefaces
                    val requestedFamily = request.fontFamily
                    val style = request.fontStyle
                    val weight = request.fontWeight
                    val immutable: ImmutableTypefaceResult?
                    if (requestedFamily == null || requestedFamily is DefaultFamily) {
                        immutable = ImmutableTypefaceResult(TypefaceFactory.create(null, weight, style), true)
                    } else if (requestedFamily is GenericFamily) {
                        immutable = ImmutableTypefaceResult(TypefaceFactory.create(requestedFamily.name, weight, style), true)
                    } else if (requestedFamily is LoadedFamily) {
                        immutable = ImmutableTypefaceResult(requestedFamily.typefaceHolder.typeface as Typeface, true)
                    } else {
                        immutable = null
                    }
                    if (immutable == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = immutable
                }
                result
            }
            19 -> {
                // Under the result cache lock, a cacheable result is stored for its request. A
                // non-cacheable one removes any earlier entry for that request, so the cache holds
                // nothing for it afterwards.
                val resultCache = receiver as TypefaceResultCache
                val request = argument as TypefaceRequest
                val typefaceResult = input as TypefaceResult
                synchronized(resultCache.lock as LockObject) {
                    if (typefaceResult.isCacheable()) {
                        (resultCache.results as LruMap).put(request, typefaceResult)
                    } else {
                        (resultCache.results as LruMap).remove(request)
                    }
                }
                Unit
            }
            20 -> {
                RandomRecipeStore.reduce(receiver as RandomRecipeState, argument as RandomRecipeState, input as RandomRecipeIntent)
            }
            21 -> ElveNixRoute.onEffect(receiver as ElveNixNavigator, argument as RecipeElveNixStore, input as RecipeElveNixEffect)
            22 -> SearchFiltersStore.update(receiver as SearchFilterOptions, argument as SearchFilterSelection, input as SearchFiltersState)
            23 -> CategoryScreenKt.onAction(receiver as CategoryNavigator, argument as CategoryStore, input as CategoryAction2)
            24 -> VideoHeader.onPlaybackToggled(receiver as VideoPlayerController, argument as Context, input as Boolean)
            25 -> CheckoutViewModel.withText(receiver as CheckoutState, argument as String, input as CheckoutState)
            26 -> AdBannerViewKt.bindBanner(receiver as AdModel, argument as SingleBannerView, input as View)
            27 -> ViewProperty.observe(receiver as MutableValueState, argument as MutableValueState, input as DisposableScope)
            28 -> PopularServicesBlock.onServiceSelected(receiver as ScreenTracker, argument as ServicesNavigator, input as ServiceItem)
            else -> PopularAuthorsKt.onAuthorSelected(receiver as ActionCallback, argument as ScreenTracker, input as AuthorItem)
        }
    }

    // Nearest weight among the candidates, optionally limited to a weight range; an exact match wins,
    // otherwise the lighter or the heavier neighbour is preferred as requested.
    private fun closestWeight(
        candidates: List<*>,
        targetWeight: Int,
        minimum: FontWeight?,
        maximum: FontWeight?,
        preferLighter: Boolean
    ): FontWeight? {
        // lighter tracks the heaviest candidate below the target, and heavier tracks the lightest
        // candidate above it. Candidates outside the optional minimum and maximum are skipped.
        var lighter: FontWeight? = null
        var heavier: FontWeight? = null
        for (i in 0 until candidates.size) {
            val candidate = (candidates[i] as FontEntry).weight
            if (minimum != null && candidate.weight < minimum.weight) {
                continue
            }
            if (maximum != null && candidate.weight > maximum.weight) {
                continue
            }
            val candidateWeight = candidate.weight
            if (candidateWeight < targetWeight) {
                if (lighter == null || candidateWeight > lighter.weight) {
                    lighter = candidate
                }
            } else {
                // This is reached only when the candidate equals the target, since smaller weights
                // took the branch above. Both sides are set to it and the scan stops.
                if (candidateWeight <= targetWeight) {
                    lighter = candidate
                    heavier = candidate
                    break
                }
                if (heavier == null || candidateWeight < heavier.weight) {
                    heavier = candidate
                }
            }
        }
        // With preferLighter the lighter neighbour wins and heavier is the fallback; otherwise it
        // is the reverse. Null comes back only when no candidate passed the limits.
        return if (preferLighter) lighter ?: heavier else heavier ?: lighter
    }

    private fun fontsWithWeight(candidates: List<*>, weight: FontWeight?): ArrayList<Any?> {
        // List order is kept, so the caller's first element is the earliest candidate of that
        // weight.
        val result = ArrayList<Any?>(candidates.size)
        for (i in 0 until candidates.size) {
            val font = candidates[i]
            if ((font as FontEntry).weight == weight) {
                result.add(font)
            }
        }
        return result
    }
}
