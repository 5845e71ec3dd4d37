/*
 * Packs many unrelated callbacks into one class, where the tag chosen at construction selects
 * which body invoke runs on the captured value and the three arguments. Many tags just cast and
 * forward to a composable or handler elsewhere. Others build Compose modifiers in place: a text
 * selection magnifier, an animated tab indicator, and a text field minimum-size layout whose
 * measure block is a tag 21 instance of this class. Further tags host a component controller with
 * its effects and back handling, release a mutex or semaphore, or apply a semantic selection
 * change to a text field. Inside each Compose branch the order of remembered-value reads must stay
 * the same across recompositions.
 */
package app.compose.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.MagnifierModifierLambda
import androidx.compose.foundation.text.selection.SelectionMagnifierFactory
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavBackStackEntry
import androidx.room.CoroutineStateMachine
import app.articles.ArticlesState
import app.articles.ui.ArticlesScreen
import app.author.StoriesState
import app.author.ui.SliderBannerAdBlock
import app.author.ui.StoriesBlock
import app.back.BackHandling
import app.category.ui.CategoryTitleBar
import app.checkout.ui.CheckoutColors
import app.checkout.ui.QuantityViews
import app.common.ActionLambda
import app.components.ComponentAction
import app.components.ComponentContent
import app.components.ComponentController
import app.devtools.DevToolsState
import devtools.DevToolsView
import app.effects.ControllerEffect
import app.favorites.FavoriteState
import app.feed.FeedState
import app.feed.ui.FeedItems
import app.fridge2.FridgeSingleEventHandlerKt
import app.layout.PlaceableLambda
import app.main.MainState
import main.ui.MainTabsKt
import app.offset.OffsetLambda
import app.overlay.PendingRequest
import app.profile.single.ProfilePublicState
import app.profile.single.ui.ProfileTabs
import app.recipe.items.RecipeItemState
import app.recipe.sheet.RecipeSheetState
import app.recipe.ui.RecipeItems
import app.recipe.ui.RecipeSheets
import app.recipes.RecipeFilterState
import app.recipes.ui.RecipeFilterItems
import app.search.results.SearchResultItem
import app.search.results.SearchResultViews
import app.search.ui2.SearchMaterialsComposables
import app.search.ui2.SuggesterCards
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.store.category.CategoryState
import app.store.category.ui.CategoryItems
import app.store.checkout.CheckoutState
import app.webview2.WebViewScreenKt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreImpl
import ru.x5.feature_materials.markup.ui.EmbedState
import ru.x5.feature_materials.markup.ui.MarkupEmbedView

/**
 * Switch-dispatched lambda; the tag selects the body.
 */
class ComposeSwitchLambda(
    @JvmField val tag: Int,
    @JvmField val captured: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the tag 18 callback, which keeps only the mutex; the continuation is not stored.
     */
    constructor(mutex: MutexImpl, continuation: MutexImpl.CancellableContinuationWithOwner) : this(18, mutex)

    /**
     * Argument roles depend on the tag: scope or item, Composer and changed mask for composables;
     * scope, measurable and constraints for tag 21; start, end and a flag for the last branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Sentinel that rememberedValue returns when a slot has nothing stored yet; every cache
        // below compares against it by identity.
        val empty = Composer.Empty
        // Only the text selection branch at the end changes or returns this flag.
        var handled = true
        val captured = this.captured
        when (tag) {
            0 -> {
                // Tags 0, 7 and 14 forward the captured tab or state and the list argument to a
                // tab indicator composable.
                return FilterTabs.tabIndicator(
                    captured as FavoriteState.Tab?,
                    first as List<*>?,
                    second as Composer?,
                    third as Int
                )
            }

            1 -> {
                // Each rememberedValue call reads the next slot, so the three reads in this branch
                // must keep this order on every recomposition.
                val manager = captured as TextFieldSelectionManager
                val modifier = first as Modifier
                val composer = second as Composer
                // Each branch that uses the composer directly opens a replace group with its own
                // key and closes it with end(false) before returning.
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity)
                var sizeValue = composer.rememberedValue()
                // The size state is created once and never replaced; the center and platform
                // lambdas below both capture this same instance.
                if (sizeValue === empty) {
                    sizeValue = mutableStateOf(IntSize.Zero)
                    composer.updateRememberedValue(sizeValue)
                }
                val magnifierSize = sizeValue as MutableState<*>
                val managerChanged = composer.changedInstance(manager)
                var centerValue = composer.rememberedValue()
                // The center lambda is rebuilt when a different manager instance arrives, so it
                // never keeps an earlier manager.
                if (managerChanged || centerValue === empty) {
                    centerValue = ActionLambda(11, manager, magnifierSize)
                    composer.updateRememberedValue(centerValue)
                }
                val magnifierCenter = centerValue as Function0<*>
                val densityChanged = composer.changed(density)
                var platformValue = composer.rememberedValue()
                // The platform lambda is keyed on density only, since the size state it captures
                // stays the same instance.
                if (densityChanged || platformValue === empty) {
                    platformValue = MagnifierModifierLambda(density, magnifierSize, 0)
                    composer.updateRememberedValue(platformValue)
                }
                val platformMagnifier = platformValue as Function1<*, *>
                // Both lambdas go into a composed modifier layered on top of the incoming one.
                val result = composed(modifier, SelectionMagnifierFactory(platformMagnifier, magnifierCenter))
                composer.end(false)
                return result
            }

            2 -> {
                val tabPosition = captured as TabPosition
                val modifier = first as Modifier
                val composer = second as Composer
                composer.startReplaceGroup(-398757863)
                // Width and left edge animate separately toward the tab's values over 250 ms with
                // the same easing, so a tab change slides and resizes together.
                val targetWidth = tabPosition.width
                val easing = FastOutSlowInEasing
                val width = animateDpAsState(targetWidth, tween(durationMillis = 250, easing = easing), composer, 0, 12)
                val left = animateDpAsState(tabPosition.left, tween(durationMillis = 250, easing = easing), composer, 0, 12)
                // Fills the width and pins the indicator to the bottom start, so the offset below
                // moves it from the left edge.
                val aligned = modifier.fillMaxWidth().wrapContentSize(Alignment.BottomStart)
                val leftChanged = composer.changed(left)
                var offsetValue = composer.rememberedValue()
                // The offset lambda holds the animated left State and is rebuilt only when that
                // State object changes, not on each animation frame.
                if (leftChanged || offsetValue === empty) {
                    offsetValue = OffsetLambda(left, 1)
                    composer.updateRememberedValue(offsetValue)
                }
                // The width is read from its animated State during composition, so this branch
                // recomposes while the width animates.
                val result = aligned.offset(offsetValue as Function1<*, *>).width(width.value)
                composer.end(false)
                return result
            }

            3 -> {
                return QuantityViews.loadingButtonContent(
                    captured as CheckoutColors.ButtonLoadingColors?,
                    first as RowScope?,
                    second as Composer?,
                    third as Int
                )
            }

            4 -> {
                // Not a composable: tag 4 forwards the embed state with two Ints and a String.
                return MarkupEmbedView.onEmbedEvent(
                    captured as EmbedState?,
                    first as Int?,
                    second as Int?,
                    third as String?
                )
            }

            5 -> {
                // Hosts a component controller inside a Box scope and wires its loader, pending
                // request, back handling and two actions to the content.
                val controller = captured as ComponentController
                val enabledState = controller.enabled
                val scope = first as BoxScope
                val composerArg = second as Composer
                var changed = third as Int
                // The composer is asked about scope only when both bits of mask 6 are clear; 4
                // marks a different scope and 2 the same one.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composerArg as Composer).changed(scope)) 4 else 2)
                }
                // Only exactly 18 under mask 0x13 counts as unchanged; otherwise, or when the
                // composer cannot skip, the body runs.
                val parametersChanged = (changed and 0x13) != 18
                val composer = composerArg as Composer
                if ((parametersChanged || !composer.skipping)) {
                    val stateHolder = rememberSaveableStateHolder(composer)
                    // While the controller is disabled, selection and items fall back to empty
                    // immutable lists, so the content sees nothing selected and the effect below
                    // is keyed on an empty list.
                    val selection = rememberUpdatedState(
                        if (enabledState.value) controller.config().selection else emptySet<Any?>().toImmutableList(),
                        composer,
                        0
                    )
                    val items: Any? = if (enabledState.value) controller.config().items else emptyList<Any?>().toImmutableList()
                    val controllerChanged = composer.changedInstance(controller)
                    var loaderValue = composer.rememberedValue()
                    // The loader is recreated only for a new controller instance, and its identity
                    // keys the produce effect below.
                    if (controllerChanged || loaderValue === empty) {
                        loaderValue = ControllerEffect(controller, null, 24)
                        composer.updateRememberedValue(loaderValue)
                    }
                    val loader = loaderValue as Function2<*, *, *>
                    var requestValue = composer.rememberedValue()
                    // The pending request state starts as null and is shared with the produce
                    // effect and the dismiss action.
                    if (requestValue === empty) {
                        requestValue = mutableStateOf<PendingRequest?>(null)
                        composer.updateRememberedValue(requestValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val requestState = requestValue as MutableState<PendingRequest?>
                    val loaderChanged = composer.changedInstance(loader)
                    var produceValue = composer.rememberedValue()
                    if (loaderChanged || produceValue === empty) {
                        produceValue = ProduceStateEffect(loader, requestState, null, 1)
                        composer.updateRememberedValue(produceValue)
                    }
                    // Only a change of items restarts this effect; a new block alone does not
                    // restart a running one.
                    LaunchedEffect(composer, items, produceValue as Function2<*, *, *>)
                    // Both branches open a replace group with distinct keys that the single
                    // end(false) after the if closes, so the request effect and back handler leave
                    // composition when the request returns to null.
                    if (requestState.value != null) {
                        composer.startReplaceGroup(-1040649768)
                        val request = requestState.value
                        val requestControllerChanged = composer.changedInstance(controller)
                        var requestEffect = composer.rememberedValue()
                        if (requestControllerChanged || requestEffect === empty) {
                            requestEffect = CoroutineStateMachine(controller, null, 11)
                            composer.updateRememberedValue(requestEffect)
                        }
                        // Keyed on the request, so each new pending request value restarts the
                        // effect.
                        LaunchedEffect(composer, request, requestEffect as Function2<*, *, *>)
                        // The dismiss action is rebuilt when the controller instance or the
                        // request state object changes.
                        val dismissChanged = composer.changedInstance(controller) or composer.changed(requestState)
                        var dismissValue = composer.rememberedValue()
                        if (dismissChanged || dismissValue === empty) {
                            dismissValue = ActionLambda(20, controller, requestState)
                            composer.updateRememberedValue(dismissValue)
                        }
                        // Back handling with the dismiss action is registered only while a request
                        // is pending.
                        BackHandling.backHandler(false, dismissValue as Function0<*>, 0, composer, 1)
                    } else {
                        composer.startReplaceGroup(-1047585274)
                    }
                    composer.end(false)
                    val request = requestState.value
                    val hostState = controller.hostState
                    // The two actions differ only by index 0 and 1; each is rebuilt when the
                    // selection State or the controller changes.
                    val firstChanged = composer.changed(selection) or composer.changedInstance(controller)
                    var firstActionValue = composer.rememberedValue()
                    if (firstChanged || firstActionValue === empty) {
                        firstActionValue = ComponentAction(controller, selection, 0)
                        composer.updateRememberedValue(firstActionValue)
                    }
                    val firstAction = firstActionValue as Function1<*, *>
                    val secondChanged = composer.changed(selection) or composer.changedInstance(controller)
                    var secondActionValue = composer.rememberedValue()
                    if (secondChanged || secondActionValue === empty) {
                        secondActionValue = ComponentAction(controller, selection, 1)
                        composer.updateRememberedValue(secondActionValue)
                    }
                    // Passes only the scope bits of changed (mask 0xe), combined with the constant
                    // 0x200, as the content's changed mask.
                    ComponentContent.content(
                        scope,
                        request,
                        hostState,
                        stateHolder,
                        firstAction,
                        secondActionValue as Function1<*, *>,
                        composer,
                        (changed and 0xe) or 0x200
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                return FridgeSingleEventHandlerKt.snackbar(
                    captured as SnackbarState?,
                    first as SnackbarData?,
                    second as Composer?,
                    third as Int
                )
            }

            7 -> {
                return ProfileTabs.tabIndicator(
                    captured as ProfilePublicState?,
                    first as List<*>?,
                    second as Composer?,
                    third as Int
                )
            }

            8 -> {
                return ArticlesScreen.content(
                    captured as ArticlesState?,
                    first as NavBackStackEntry?,
                    second as Composer?,
                    third as Int
                )
            }

            9 -> {
                return SuggesterCards.item(
                    captured as Modifier?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            10 -> {
                return SearchMaterialsComposables.materialItem(
                    captured as SearchResultItem?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            11 -> {
                return DevToolsView.content(
                    captured as DevToolsState?,
                    first as AnimatedVisibilityScope?,
                    second as Composer?,
                    third as Int
                )
            }

            12 -> {
                // Not a composable: tag 12 forwards the filter state with an index, a String and a
                // Boolean.
                return RecipeFilterItems.onItemChanged(
                    captured as RecipeFilterState?,
                    first as Int?,
                    second as String?,
                    third as Boolean?
                )
            }

            13 -> {
                return CategoryTitleBar.content(
                    captured as Pair<*, *>?,
                    first as RowScope?,
                    second as Composer?,
                    third as Int
                )
            }

            14 -> {
                return MainTabsKt.tabIndicator(
                    captured as MainState.Tab?,
                    first as List<*>?,
                    second as Composer?,
                    third as Int
                )
            }

            15 -> {
                return SliderBannerAdBlock.item(
                    captured as MutableState<*>?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            16 -> {
                return StoriesBlock.item(
                    captured as StoriesState?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            17 -> {
                return WebViewScreenKt.content(
                    captured as CheckoutState?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int
                )
            }

            18 -> {
                val mutex = captured as MutexImpl
                // Runs as a callback that ignores its three arguments: it clears the mutex's owner
                // field and then unlocks it with a null owner.
                MutexImpl.ownerUpdater.set(mutex, null)
                mutex.unlock(null)
                return Unit
            }

            19 -> {
                val semaphore = captured as SemaphoreImpl
                // Same shape for a semaphore: each call gives back one permit, so it must run once
                // per acquire.
                semaphore.release()
                return Unit
            }

            20 -> {
                // Builds a layout modifier that raises the child's minimum size to the value
                // computeSizeForDefaultText gives for this style; the first argument is not read
                // here.
                val style = captured as TextStyle
                val composer = second as Composer
                composer.startReplaceGroup(1582736677)
                val density = composer.consume(LocalDensity)
                val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                // The resolved style is cached per style and layout direction, with the direction
                // compared by its ordinal.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection.ordinal)
                var resolvedValue = composer.rememberedValue()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(resolvedValue)
                }
                val resolvedStyle = resolvedValue as TextStyle
                val resolverChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                var typefaceValue = composer.rememberedValue()
                if (resolverChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    // Unset weight, style and synthesis fall back to Normal, Normal and All before
                    // the resolver is asked; the cached result is a State holding the typeface.
                    val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                    val fontStyle = spanStyle.fontStyle ?: FontStyle.Normal
                    val fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All
                    typefaceValue = (fontFamilyResolver as FontFamilyResolverImpl)
                        .resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composer.updateRememberedValue(typefaceValue)
                }
                val typefaceState = typefaceValue as State<*>
                var sizeValue = composer.rememberedValue()
                // The size holder is created once, and its first minSize uses the unresolved
                // style; if resolveDefaults changed anything, the comparison below recomputes at
                // once with the resolved style.
                if (sizeValue === empty) {
                    val typeface = typefaceState.value
                    val size = TextFieldSize()
                    sizeValue = size
                    size.layoutDirection = layoutDirection
                    size.density = density
                    size.fontFamilyResolver = fontFamilyResolver
                    size.style = style
                    size.typeface = typeface
                    size.minSize = computeSizeForDefaultText(style, density, fontFamilyResolver)
                    composer.updateRememberedValue(sizeValue)
                }
                val minSizeState = sizeValue as TextFieldSize
                val typeface = typefaceState.value
                // Recompute the minimum size only when one of its inputs changed.
                if (layoutDirection != minSizeState.layoutDirection ||
                    density != minSizeState.density ||
                    fontFamilyResolver != minSizeState.fontFamilyResolver ||
                    resolvedStyle != minSizeState.style ||
                    typeface != minSizeState.typeface
                ) {
                    // Every input is stored next to the result so the next pass can compare
                    // against it; minSize is refreshed last, from the resolved style.
                    minSizeState.layoutDirection = layoutDirection
                    minSizeState.density = density
                    minSizeState.fontFamilyResolver = fontFamilyResolver
                    minSizeState.style = resolvedStyle
                    minSizeState.typeface = typeface
                    minSizeState.minSize = computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver)
                }
                // The holder is changed in place, so its identity stays the same; the measure
                // block is then normally built once and reads the latest minSize when it measures.
                val sizeChanged = composer.changedInstance(minSizeState)
                var measureValue = composer.rememberedValue()
                if (sizeChanged || measureValue === empty) {
                    // A tag 21 instance serves as the measure block and receives scope, measurable
                    // and constraints as its three arguments.
                    measureValue = ComposeSwitchLambda(21, minSizeState)
                    composer.updateRememberedValue(measureValue)
                }
                @Suppress("UNCHECKED_CAST")
                val measure = measureValue as MeasureScope.(Measurable, Constraints) -> MeasureResult
                val result = Modifier.layout(measure)
                composer.end(false)
                return result
            }

            21 -> {
                val minSizeState = captured as TextFieldSize
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // minSize packs the width into the high 32 bits and the height into the low 32
                // bits.
                val minSize = minSizeState.minSize
                // Each minimum is clamped into the incoming range, which raises the lower bound
                // without passing the maximum: width 120 against 0..100 becomes 100, and height 40
                // against 0..200 stays 40.
                val childConstraints = constraints.copy(
                    minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                    minHeight = (minSize and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
                )
                val placeable = measurable.measure(childConstraints)
                val width = placeable.width
                val height = placeable.height
                val placement = PlaceableLambda(placeable, 9)
                // Reports the child's measured size as its own, with no alignment lines.
                return scope.layout(width, height, emptyMap(), placement)
            }

            22 -> {
                // Here the first argument is a PendingRequest rather than a scope.
                return SearchResultViews.results(
                    captured as ImmutableList<*>?,
                    first as PendingRequest?,
                    second as Composer?,
                    third as Int
                )
            }

            23 -> {
                return CategoryItems.item(
                    captured as CategoryState?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            24 -> {
                return RecipeSheets.sheetContent(
                    captured as RecipeSheetState?,
                    first as ColumnScope?,
                    second as Composer?,
                    third as Int
                )
            }

            25 -> {
                return RecipeItems.item(
                    captured as RecipeItemState?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            26 -> {
                return FeedItems.item(
                    captured as FeedState?,
                    first as LazyItemScope?,
                    second as Composer?,
                    third as Int
                )
            }

            else -> {
                // Set-selection handler: it returns true only when a new, in-range selection that
                // differs from the current one was sent to onValueChange.
                val node = captured as CoreTextFieldSemanticsModifierNode
                var start = first as Int
                var end = second as Int
                val relativeToOriginalText = third as Boolean
                // Offsets given in transformed text are mapped back to the original text before
                // the comparison and range checks.
                if (!relativeToOriginalText) {
                    start = node.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginalText) {
                    end = node.offsetMapping.transformedToOriginal(end)
                }
                if (node.enabled) {
                    val selection = node.value.selection
                    // An unchanged selection returns false without touching the toolbar or
                    // handles.
                    if (start != selection.start || end != selection.end) {
                        // Both ends must lie within 0..text length; with a text length of 5, start
                        // 2 and end 7 fail this check, hide the toolbar and handles, and return
                        // false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.value.annotatedString.text.length) {
                            // A non-empty selection given in transformed offsets enters selection
                            // mode; a collapsed one, or one relative to the original text, hides
                            // the floating toolbar and handles instead.
                            if (!relativeToOriginalText && start != end) {
                                node.manager.enterSelectionMode(true)
                            } else {
                                val manager = node.manager
                                manager.setShowFloatingToolbar(false)
                                manager.setHandleState(HandleState.None)
                            }
                            val onValueChange = node.state.onValueChange
                            val annotatedString = node.value.annotatedString
                            val range = TextRange(start, end)
                            // Sends the same text with the new range and a null composition
                            // through the state's onValueChange.
                            onValueChange.invoke(TextFieldValue(annotatedString, range, null))
                        } else {
                            val manager = node.manager
                            manager.setShowFloatingToolbar(false)
                            manager.setHandleState(HandleState.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
        }
    }
}
