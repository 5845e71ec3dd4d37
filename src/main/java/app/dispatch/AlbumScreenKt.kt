/*
 * Shows an album's images as a three-column grid inside a scaffold with a title bar, and hands a
 * chosen image's URI to another route. albumScreen enters albumContent, which builds the scaffold
 * from a remembered title block and a remembered body block. renderAlbumSheet finds the back-stack
 * entry whose route equals bsEntryTarget and lays out the grid. renderGridContent adds one item
 * per URI, and renderAlbumItem draws each image with a remembered click handler. onImagePicked
 * passes a URI string to that entry's saved state under "picked_image_uri" and pops the router
 * back to bsEntryTarget.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.net.Uri
import clicks.Clickables
import clip.Clipping
import collections.FrozenList
import colorfilter.TintFilter
import composables.ComposableBlock
import composables.ComposableBlocks
import grid.FixedColumns
import grid.GridItemScope
import grid.GridScope
import grids.GridViews
import imageloading.AsyncImages
import layout.Arrangements
import layout.ContentPadding
import layout.Paddings
import material.Scaffolds
import measure.ContentScales
import navigation.RouteEntry
import routing.Router
import runtime.ComposeCalls
import runtime.ComposerEngine
import runtime.Slots
import runtime.UiComposer
import shapes.Shapes
import ui2.AppTheme
import topbar.TopBars
import ui.BaseModifier

private fun albumScreenImpl(albumName: String, images: FrozenList<Uri>, bsEntryTarget: String, changed: Int, composer: UiComposer, unusedFlags: Int): Unit {
    // Bit 0 of changed is set before the value goes through ComposeCalls.updateFlags, and
    // albumContent receives the result as its own changed.
    albumContent(albumName, images, bsEntryTarget, composer, ComposeCalls.updateFlags(changed or 1))
    return Unit
}

private fun clearSelectedAlbum(): Unit {
    // Pops one step with no target route; nothing else is cleared here.
    Router.popBack()
    return Unit
}

// Hands the picked image back to the route entry and leaves the album screen.
private fun handleImagePicked(entry: RouteEntry?, uri: Uri, bsEntryTarget: String): Unit {
    // With a null entry or a null saved state the URI is not passed anywhere, yet the router still
    // pops back to bsEntryTarget below.
    val savedState = entry?.savedState()
    if (savedState != null) {
        savedState.c(uri.toString(), "picked_image_uri")
    }
    Router.popBack(bsEntryTarget)
    return Unit
}

fun albumScreen(albumName: String, images: FrozenList<Uri>, bsEntryTarget: String, changed: Int, composer: UiComposer, unusedFlags: Int) {
    albumScreenImpl(albumName, images, bsEntryTarget, changed, composer, unusedFlags)
}

/**
 * Both wrappers run their private helper only for its effect and return Unit.
 */
fun resetAlbumSelection() = Unit.also { clearSelectedAlbum() }
fun onImagePicked(entry: RouteEntry?, uri: Uri, bsEntryTarget: String) = Unit.also { handleImagePicked(entry, uri, bsEntryTarget) }

/**
 * albumItem, albumTitle, gridContent and albumSheet forward every argument unchanged to the
 * matching private render function.
 */
fun albumItem(images: FrozenList<Uri>, entry: RouteEntry?, bsEntryTarget: String, itemScope: GridItemScope, index: Int, composer: UiComposer, changed: Int): Unit =
    renderAlbumItem(images, entry, bsEntryTarget, itemScope, index, composer, changed)

fun albumTitle(title: String, composer: UiComposer, changed: Int): Unit = renderAlbumTitle(title, composer, changed)

fun gridContent(images: FrozenList<Uri>, entry: RouteEntry?, bsEntryTarget: String, gridScope: GridScope): Unit =
    renderGridContent(images, entry, bsEntryTarget, gridScope)

fun albumSheet(images: FrozenList<Uri>, bsEntryTarget: String, padding: ContentPadding, composer: UiComposer, changed: Int): Unit =
    renderAlbumSheet(images, bsEntryTarget, padding, composer, changed)

private fun renderAlbumTitle(title: String, composer: UiComposer, changed: Int): Unit {
    val engine = composer as ComposerEngine
    // shouldRun gets bit 0 of changed and whether the low two bits differ from 2, so changed = 2
    // gives (0, false) and changed = 3 gives (1, true); when it returns false the group is
    // skipped.
    if (engine.shouldRun(changed and 1, (changed and 3) != 2)) {
        // The title action is remembered with no keys, so it is built once, on the first pass that
        // finds the slot empty, and reused afterwards.
        var action = engine.rememberedValue()
        if (action == Slots.empty) {
            action = ActionAdapter(0)
            engine.storeRemembered(action)
        }
        // The tint comes from the palette's onBackground colour, read through the engine on each
        // run.
        val titleColor = AppTheme.instance.palette(engine, AppTheme.paletteKey).onBackground()
        TopBars.titleBar(null, title, false, action as () -> Unit, null, TintFilter(titleColor, 5), null, null, null, engine, 1575936, 405)
    } else {
        engine.skipGroup()
    }
    return Unit
}

private fun renderAlbumSheet(images: FrozenList<Uri>, bsEntryTarget: String, padding: ContentPadding, composer: UiComposer, changed: Int): Unit {
    val engine = composer as ComposerEngine
    // Here bits 0 and 4 decide: changed = 16 gives (0, false), while bit 0 set or bit 4 clear
    // makes the second argument true.
    if (engine.shouldRun(changed and 1, (changed and 0x11) != 16)) {
        // Back stack entry whose route is the sheet's target, if it is still on the stack.
        val entries = Router.stackReference()?.get() as List<*>?
        val entry = entries?.firstOrNull { ((it as RouteEntry).destination.info.route as String?) == bsEntryTarget } as RouteEntry?
        val columns = FixedColumns(3)
        val gap = 4f
        val rowSpacing = Arrangements.gap(gap)
        val columnSpacing = Arrangements.gap(gap)
        // Boolean or does not short-circuit, so all three comparisons run on every pass; the grid
        // content is rebuilt when the images or entry instance, or the target string, differs.
        val invalid = engine.changedInstance(images) or engine.changedInstance(entry) or engine.changed(bsEntryTarget)
        var content = engine.rememberedValue()
        if (invalid || content == Slots.empty) {
            content = UnaryAdapter(images, entry, bsEntryTarget, 0)
            engine.storeRemembered(content)
        }
        GridViews.verticalGrid(columns, null, null, null, rowSpacing, columnSpacing, null, false, null, content as (Any?) -> Unit, engine, 1769472, 0, 926)
    } else {
        engine.skipGroup()
    }
    return Unit
}

private fun renderGridContent(images: FrozenList<Uri>, entry: RouteEntry?, bsEntryTarget: String, gridScope: GridScope): Unit {
    // One item per URI, so an empty list adds no items; every item shares one ItemAdapter built
    // from the same images, entry and target.
    val size = images.size
    val itemContent = ItemAdapter(images, entry, bsEntryTarget, 0)
    gridScope.addItems(size, ComposableBlock(itemContent, true, -2134331887))
    return Unit
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun albumContent(albumName: String, images: FrozenList<Uri>, bsEntryTarget: String, composer: UiComposer, changed: Int) {
    val engine = composer as ComposerEngine
    // Both the scaffold branch and the skip branch fall through to endRestartGroup below, which
    // keeps this group balanced.
    engine.startRestartGroup(-1484075148)
    // Bits of changed that are still unset are filled in from the composer's own comparison.
    var dirty = if ((changed and 6) == 0) (if (engine.changed(albumName)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (engine.changedInstance(images)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (engine.changed(bsEntryTarget)) 256 else 128)
    }
    // With changed = 0 and nothing differing, dirty = 2 | 16 | 128 = 146, and 146 and 0x93 is 146,
    // so the second argument is false; a new albumName puts in 4 instead of 2, giving 148, and 148
    // and 0x93 is 144, so it becomes true.
    if (engine.shouldRun(dirty and 1, (dirty and 0x93) != 146)) {
        // The title block is built from albumName and the body block from images and
        // bsEntryTarget; the background is the palette's background colour.
        Scaffolds.scaffold(
            null, null, ComposableBlocks.rememberBlock(685714127, TextAdapter(1, albumName), engine), null, null, null, 0, false, null, 0.0f, 0L, 0L,
            0L, AppTheme.instance.palette(engine, AppTheme.paletteKey).background(), 0L,
            ComposableBlocks.rememberBlock(1687921526, ContentAdapter(0, images, bsEntryTarget), engine), engine, 384,
            12582912, 98299
        )
    } else {
        engine.skipGroup()
    }
    val restartScope = engine.endRestartGroup()
    if (restartScope != null) {
        // The block is set only when endRestartGroup returns a scope, and it captures the original
        // changed, not dirty.
        restartScope.block = AlbumScreenRestarter(albumName, images, bsEntryTarget, changed)
    }
}

private fun renderAlbumItem(images: FrozenList<Uri>, entry: RouteEntry?, bsEntryTarget: String, itemScope: GridItemScope, index: Int, composer: UiComposer, changed: Int): Unit {
    var dirty = changed
    // Only bits 4 and 5 are filled here, from the index comparison; the other bits come from the
    // caller as given.
    if ((dirty and 0x30) == 0) {
        dirty = dirty or (if ((composer as ComposerEngine).changedInt(index)) 32 else 16)
    }
    val engine = composer as ComposerEngine
    // For example changed = 128 with an unchanged index gives dirty = 144, and 144 and 0x91 is
    // 144, so the second argument is false; bit 0 set, or bit 4 or bit 7 clear, makes it true.
    if (engine.shouldRun(dirty and 1, (dirty and 0x91) != 144)) {
        // images[index] throws for an index outside 0 until images.size.
        val uri = images[index]
        // Only the first grid row gets a top gap.
        val topPadding = if (index != 0 && index != 1 && index != 2) 0f else 12f
        // Top padding comes first, then full width, then the Shapes.rounded(4) clip; the click
        // handler is added over this chain in the image call below.
        val modifier = Clipping.clip(Paddings.fillWidth(Paddings.padding(BaseModifier.instance, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f), Shapes.rounded(4))
        // The click handler is rebuilt when the entry, this item's URI or the target changes;
        // otherwise the remembered one is reused.
        val invalid = engine.changedInstance(entry) or engine.changedInstance(uri) or engine.changed(bsEntryTarget)
        var onClick = engine.rememberedValue()
        if (invalid || onClick == Slots.empty) {
            onClick = ClickAdapter(entry, uri, bsEntryTarget, 0)
            engine.storeRemembered(onClick)
        }
        // The image gets the URI as a string and is scaled with ContentScales.crop.
        AsyncImages.image(
            Clickables.clickable(modifier, false, null, onClick as () -> Unit, 15), uri.toString(), null, ContentScales.crop, 0, 0L, null, null,
            null, null, null, null, null, 0, engine, 3072, 0, 16372
        )
    } else {
        engine.skipGroup()
    }
    return Unit
}
