/*
 * Holds many unrelated lambda bodies in one two-argument function object. kind picks the body,
 * first and second are the captured values, and p1 and p2 are the call's arguments, each cast to
 * the type that body expects. Most kinds take a composer and an int of flags: they either hand
 * both to a screen or panel function, or run their body only when shouldRun allows it and skip the
 * group otherwise. Kind 5 fills a text-selection menu from a cached classification, kinds 9 and 18
 * update drag offsets, and kind 26 measures content that it subcomposes through a kind 27 adapter.
 * A kind paired with captured values of other types fails at the cast.
 */
package app.dispatch

import albumlist.AlbumListScreen
import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import chips.ChipRow
import collections.FrozenList
import composables.ComposableBlock
import contextmenu.MenuBuilder
import coroutines.TaskScope
import details.DetailsScreen
import detailsmodel.DetailsState
import editor.EditorScreen
import editormodel.EditorState
import gallery.GalleryScreen
import gallerymodel.GalleryState
import app.pixels.Scaler
import graphics.Painting
import handlers.SemanticsSetup
import history.HistoryScreen
import historymodel.HistoryState
import indicator.IndicatorModel
import indicator.IndicatorView
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.ColumnArea
import layout.ConstrainedArea
import layout.InsetSpec
import layout.Paddings
import layout.RowArea
import layout.RowPolicies
import layout.SizeModifiers
import layouts.Containers
import material.ContentTint
import material.DragHandler
import material.LabelSlot
import material.Layouts
import material.Scaffolds
import material.Sizes
import material.SlotScope
import material.TabSlot
import measure.SlotPolicy
import measure.SubcomposeArea
import menuitems.ClassifierItem
import navigation.RouteEntry
import node.NodeOps
import panels.PanelState
import pictures.ImageViews
import profile.ProfileScreen
import profilemodel.ProfileState
import runtime.ComposeCalls
import runtime.ComposerEngine
import runtime.LocalKey
import runtime.UiComposer
import runtime.ValueHolder
import runtime.ValueSource
import search.SearchScreen
import searchmodel.SearchState
import selection.ClassifierCache
import selection.ClassifierEntry
import selection.DispatchOptions
import selection.SelectionLocals
import semantics.Semantics
import settings.SettingsScreen
import settingsmodel.SettingsState
import share.ShareLauncher
import sheets.SheetDestination
import steps.StepVideo
import steps.StepsScreen
import stepsmodel.StepsState
import text.TextSpan
import text.TextSpans
import ui.Alignments
import ui.Modifiers
import ui.UiModifier
import units.SizeLimits
import video.VideoEventSource

/**
 * The result is whatever the selected body returns: kinds whose body ends in Unit return Unit, and
 * kind 26 returns the result of layoutResult.measure.
 */
class LambdaAdapter(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the captured values before the kind and maps them onto the primary order; kind 26
     * below calls the primary form directly.
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    // Runs the lambda body selected by [kind] with the captured values.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 to 3 and the other single-call kinds pass p1 and p2 straight through as the
        // composer and the flags.
        0 -> AlbumPanels.statePanel(first as PanelState, second as TaskScope, p1 as UiComposer, p2 as Int)
        1 -> AlbumPanels.listPanel(first as FrozenList<Uri>, second as String, p1 as UiComposer, p2 as Int)
        2 -> GalleryScreen.content(first as GalleryState.Item, second as (Any?) -> Unit, p1 as UiComposer, p2 as Int)
        3 -> AlbumListScreen.albumRow(first as String, second as ValueHolder, p1 as UiComposer, p2 as Int)
        // Kinds 4, 7, 8, 21 and 22 ignore p2 and pass a fixed value through
        // ComposeCalls.updateFlags instead.
        4 -> { Containers.box(first as UiModifier, second as ComposableBlock, p1 as UiComposer, ComposeCalls.updateFlags(49)); Unit }
        5 -> {
            // Kind 5 is called with a menu builder and a context rather than a composer, and adds
            // classification items, the launcher's items and text items in a fixed order.
            val options = first as DispatchOptions
            val scope = second as TaskScope
            val menu = p1 as MenuBuilder
            val context = p2 as Context

            val styleOptions = options.isEnabled()
            val smart = options.styledText()
            // Without styled text packageName is null; then neither the cache nor the text items
            // are used, and the menu gets only the launcher's items.
            val packageName: String? = smart?.text
            val component: TextSpan? = options.range?.let {
                val offsets = options.offsets
                // The packed range holds two ints, the high 32 bits and the low 32 bits; each goes
                // through offsets.map and the two results are packed again, so packed = (3 shl 32)
                // or 7 becomes the pack of map(3) and map(7).
                TextSpan(TextSpans.pack(offsets.map((it.packed shr 32).toInt()), offsets.map((it.packed and 0xFFFFFFFFL).toInt())))
            }
            val keyboardState = options.classifier
            // The launcher is invoked with the menu exactly once on every path below.
            val launcher = UnaryAdapter(options, scope, context, 3)
            val classifierLocal: LocalKey = SelectionLocals.classifier

            // The cache is consulted only when the text, the span and a ClassifierCache are all
            // present.
            if (packageName != null && component != null && keyboardState != null && keyboardState is ClassifierCache) {
                val key = component.packed
                val lock = keyboardState.owner
                val gate = keyboardState.lock
                var cachedEntry: TextClassification? = null
                // The cached classification is only used when its text and range still match.
                if (gate.tryLock()) {
                    val current = keyboardState.entry.value as ClassifierEntry?
                    cachedEntry = if (current != null && TextSpan.sameSpan(key, current.span) && packageName == current.text) current.classification else null
                    gate.release(null)
                }

                if (cachedEntry == null) {
                    launcher.invoke(menu)
                } else {
                    // With a cached result, action 0 gets an item before the launcher's items and
                    // actions from 1 onward after them, so three actions give item 0, the
                    // launcher's items, then items 1 and 2; with no actions, one item at index -1
                    // is added only if there is an icon or label and an intent or click listener.
                    if (cachedEntry.actions.isNotEmpty()) {
                        val id = ClassifierItem(lock, cachedEntry, 0)
                        menu.items.add(id)
                    } else if ((cachedEntry.icon != null || !TextUtils.isEmpty(cachedEntry.label)) &&
                        (cachedEntry.intent != null || cachedEntry.onClickListener != null)
                    ) {
                        val id = ClassifierItem(lock, cachedEntry, -1)
                        menu.items.add(id)
                    }
                    launcher.invoke(menu)
                    val actions = cachedEntry.actions
                    for (i in actions.indices) {
                        if (i > 0) {
                            val extraId = ClassifierItem(lock, cachedEntry, i)
                            menu.items.add(extraId)
                        }
                    }
                }

                // Text items come last, after every classification and launcher item, and use the
                // mapped span.
                ShareLauncher.addTextItems(menu, context, styleOptions, packageName, component.packed)
            } else {
                launcher.invoke(menu)
                if (packageName != null && component != null) ShareLauncher.addTextItems(menu, context, styleOptions, packageName, component.packed)
            }
            Unit
        }
        6 -> SettingsScreen.content(first as SettingsState, second as (Any?) -> Unit, p1 as UiComposer, p2 as Int)
        7 -> {
            val view = first as IndicatorView
            val viewModel = second as IndicatorModel
            view.render(viewModel, p1 as UiComposer, ComposeCalls.updateFlags(1))
            Unit
        }
        8 -> {
            val bottomBar = first as (Any?, Any?) -> Unit
            val body = second as (Any?, Any?) -> Unit
            Layouts.twoSlot(bottomBar, body, p1 as UiComposer, ComposeCalls.updateFlags(7))
            Unit
        }
        9 -> {
            // Kind 9 takes two Floats as p1 and p2, sets both offsets of the handler's state to
            // them, and also writes the x value into prevOffscreenPx.element, the same kind of ref
            // that kind 18 treats as its last offset.
            val self = first as DragHandler
            val prevOffscreenPx = second as Ref.FloatRef
            val centroidX = p1 as Float
            val centroidY = p2 as Float
            val session = self.state
            session.offsetX.set(centroidX)
            session.offsetY.set(centroidY)
            prevOffscreenPx.element = centroidX
            Unit
        }
        10 -> {
            val colors = first as InsetSpec
            val routeContent = second as (Any?, Any?, Any?) -> Any?
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            // The same check appears in kinds 10 to 16, 19 and 27: flags = 2 gives (0, false),
            // flags = 3 gives (1, true) and flags = 0 gives (0, true).
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // The row modifier is built from colors as insets, then a height limit given NaN
                // and Sizes.minHeight, then semantics.
                val withElevation = Paddings.insets(SizeModifiers.root, colors)
                val rowModifier = Semantics.apply(SizeModifiers.heightIn(withElevation, Float.NaN, Sizes.minHeight), false, SemanticsSetup(0b0010))
                val policy = RowPolicies.rowPolicy(Arrangements.leading, Alignments.centerVertical, composer, 6)
                val hash = java.lang.Long.hashCode(composer.compoundHash)
                val locals = composer.localMap()
                val materialized = Modifiers.materialize(composer, rowModifier)
                val factory = NodeOps.factory
                // The node is started, created or reused, given its policy, locals, hash and
                // modifier, and only then is the content invoked, before endNode(true) closes it.
                composer.startNode()
                // A new node is created only while the composer is inserting; otherwise the
                // current one is reused.
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                ComposeCalls.applySetter(composer, policy, NodeOps.setPolicy)
                ComposeCalls.applySetter(composer, locals, NodeOps.setLocals)
                val hashSetter = NodeOps.setHash
                // The hash setter runs only when inserting or when the remembered value differs
                // from the current compound hash.
                if (composer.inserting || composer.rememberedValue() != hash) NodeHelpers.updateHash(hash, composer, hash, hashSetter)
                ComposeCalls.applySetter(composer, materialized, NodeOps.setModifier)
                // routeContent receives RowArea.instance as its scope and 6 as its flags.
                routeContent.invoke(RowArea.instance, composer, 6)
                composer.endNode(true)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        11 -> {
            val colors = first as ComposableBlock
            val colorState = second as ValueSource<*>
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // colorState.value must be a Number; it is converted on each run, so an Int 2 is
                // rendered as 2.0f.
                colors.render((colorState.value as Number).toFloat(), composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        12 -> {
            val depth = first as (Any?, Any?, Any?) -> Any?
            val params = second as SlotScope
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // The slot scope is passed with flags 6, while kinds 13 and 15 pass 0.
                depth.invoke(params, composer, 6)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        13 -> {
            val depth = first as (Any?, Any?, Any?) -> Any?
            val params = second as LabelSlot
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // The label slot's value is passed, not the slot itself.
                depth.invoke(params.value, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        14 -> {
            val colors = first as ContentTint
            val content = second as (Any?, Any?) -> Unit
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // colors is provided as the value of Scaffolds.contentLocal for the content call.
                val hovered = Scaffolds.contentLocal.provides(colors)
                ComposeCalls.provide(hovered, content, composer, 8)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        15 -> {
            val depth = first as (Any?, Any?, Any?) -> Any?
            val spec = second as TabSlot?
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // spec must be non-null whenever this branch runs; a null TabSlot throws here,
                // while a skipped group never reaches it.
                depth.invoke(spec!!, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        16 -> {
            val starDrawable = first as ComposableBlock
            val ratings = second as ArrayList<*>
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                // The ratings list goes to the block as it is; its element type is not checked
                // here.
                starDrawable.render(ratings, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        // Screen kinds differ in argument order: 17, 24 and 28 capture the callback first and the
        // state second, while 2, 6, 20, 23 and 25 capture the state first.
        17 -> ProfileScreen.content(first as (Any?) -> Unit, second as ProfileState, p1 as UiComposer, p2 as Int)
        18 -> {
            val prevOffscreenPx = first as Ref.FloatRef
            val decayAnimAdapter = second as Scaler
            val delta = p1 as Float
            val newOffset = prevOffscreenPx.element
            // The stored value moves by the scaled difference: with element 10 and delta 30 it
            // becomes scale(20) + 10, which is 30 if scale returns its input unchanged.
            prevOffscreenPx.element = (decayAnimAdapter.scale(delta - newOffset) + newOffset)
            Unit
        }
        19 -> {
            val depth = first as RouteEntry
            val params = second as ColumnArea
            val composer = p1 as ComposerEngine
            val modifier = p2 as Int
            val needsComposition = (modifier and 0b0011) != 0b0010
            if (composer.shouldRun(modifier and 0b0001, needsComposition)) {
                val target = depth.destination
                (target as SheetDestination).content.render(params, depth, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        20 -> EditorScreen.content(first as EditorState, second as () -> Unit, p1 as UiComposer, p2 as Int)
        21 -> { val items = first as List<*>; val items2 = second as Collection<*>; ChipRow.render(items, items2, p1 as UiComposer, ComposeCalls.updateFlags(1)); Unit }
        22 -> { ImageViews.render(first as Painting, second as ComposableBlock, p1 as UiComposer, ComposeCalls.updateFlags(1)); Unit }
        23 -> HistoryScreen.content(first as HistoryState, second as (Any?) -> Unit, p1 as UiComposer, p2 as Int)
        24 -> SearchScreen.content(first as (Any?) -> Unit, second as SearchState, p1 as UiComposer, p2 as Int)
        25 -> DetailsScreen.content(first as DetailsState, second as (Any?) -> Unit, p1 as UiComposer, p2 as Int)
        // Kind 26 is a measure call, with p1 as the subcompose area and p2 as the limits: it wraps
        // content in a kind 27 adapter with a ConstrainedArea built from the same limits,
        // subcomposes that under the key Unit and measures the result with those limits.
        26 -> { val layoutResult = first as SlotPolicy; val content = second as ComposableBlock; val measure = p1 as SubcomposeArea; val limits = p2 as SizeLimits; val area = ConstrainedArea(measure, limits.packed); layoutResult.measure(measure, measure.subcompose(Unit, ComposableBlock(LambdaAdapter(27, content, area), true, -431986394)), limits.packed) }
        // Kind 27 renders the wrapped block with its ConstrainedArea under the usual flag check,
        // or skips the group.
        27 -> { val layoutBlock = first as ComposableBlock; val area = second as ConstrainedArea; val composer = p1 as ComposerEngine; val flags = p2 as Int; val needsComposition = (flags and 0b0011) != 0b0010; val forced = flags and 0b0001; if (composer.shouldRun(forced, needsComposition)) layoutBlock.render(area, composer, 0) else composer.skipGroup(); Unit }
        28 -> StepsScreen.content(first as (Any?) -> Unit, second as StepsState, p1 as UiComposer, p2 as Int)
        else -> StepVideo.content(first as VideoEventSource, second as () -> Unit, p1 as UiComposer, p2 as Int)
    }
}
