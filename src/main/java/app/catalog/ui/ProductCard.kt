/*
 * Draws a product card. ProductCard resolves the optional modifier and click handler, works out
 * which arguments changed, and hands CardView the skeleton colour, a corner value of 16 and a
 * content lambda. That content, ProductCardContent, builds a clickable box node holding the
 * product name, aligned with CenterStart, and the image from item.imageUrl, aligned with
 * CenterEnd, with a local placeholder painter. After the body, ProductCard registers
 * ProductCardEntry as its restart, so recomposition calls it again with the same item, defaults
 * mask and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import androidx.compose.ui.materializeModifier
import app.ui.y4_2
import app.ui.z4_2

import card.CardView

import e2.v_2

import app.ui.core.n2_2
import app.ui.core.x_2

import image.RemoteImage

import interaction.rememberedInteractionSource

import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

import model.ProductCardItem

import storeresources.StoreDrawables

import app.ui.components3.StyledText as AppText

import ui2.AppTheme

import app.compose.runtime.o0_2

import androidx.compose.ui.Modifier

fun ProductCard(
    modifier: Modifier?,
    item: ProductCardItem,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val u = composer as Composer
    u.startRestartGroup(-1283480774)
    // Bit 0 of defaults means the caller omitted the modifier. Modifier is put in its place only when
    // the body actually runs.
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        // An omitted modifier gets both of its flag bits set (6), so it is never compared.
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        dirty = (if (u.changed(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
        dirty = changed
    }
    // item has no default; its flag bits are 16 and 32, set to 32 if it changed and 16 if not.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (u.changed(item)) 32 else 16)
    }
    // Bit 2 of defaults is onClick; bit 1 would be item, which is never tested. Example: defaults
    // 5 means modifier and onClick were both omitted.
    val onClickDefault = defaults and 4
    var currentOnClick: (() -> Unit)?
    if (onClickDefault != 0) {
        // 0x180 fills both of onClick's flag bits (128 and 256), so an omitted handler is never
        // compared.
        dirty = dirty or 0x180
        currentOnClick = onClick
    } else if ((changed and 0x180) == 0) {
        currentOnClick = onClick
        dirty = dirty or (if (u.changedInstance(onClick)) 256 else 128)
    } else {
        currentOnClick = onClick
    }
    // Mask 0x93 checks bit 0 and the lower bit of each argument's pair; 146 means all three are
    // unchanged. Example: modifier 2, item 32 and onClick 128 give 162, and 162 and 0x93 is 130,
    // so the card is redrawn.
    if (((dirty and 0x93) != 146 || !u.skipping)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (onClickDefault != 0) {
            // Default click handler does nothing; it is remembered once.
            var remembered = u.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = { }
                u.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            currentOnClick = remembered as () -> Unit
        }
        val cornerRadius = 16f
        // Only the modifier's flag bits (mask 0xe) are forwarded to CardView; the rest of that
        // argument is a fixed value.
        CardView(
            currentModifier,
            AppTheme.colors(u, AppTheme.flags).skeleton(),
            null,
            cornerRadius,
            null,
            androidx.compose.runtime.internal.composableLambda(u, 1112107507, true, { content: Composer, contentChanged: Int ->
                ProductCardContent(currentOnClick, item, content, contentChanged)
            }),
            u,
            (dirty and 0xe) or 0x30c00,
            20,
        )
    } else {
        u.skipToGroupEnd()
    }
    val scope: ScopeUpdateScope? = u.endRestartGroup()
    // The callback passes the original changed and defaults, so omitted arguments are resolved
    // again on every restart.
    if (scope != null) {
        scope.updateScope({ restartComposer: Composer, force: Int ->
            ProductCardEntry(currentModifier, item, currentOnClick, changed, defaults, restartComposer, force)
        })
    }
}

private fun ProductCardContent(onClick: (() -> Unit)?, item: ProductCardItem, composer: Composer, changed: Int) {
    val u = composer as Composer
    if (((changed and 3) != 2 || !u.skipping)) {
        val rememberedSource = u.rememberedValue()
        // Reads the first remembered slot of this content; the source obtained here feeds the
        // click modifier below.
        val interactionSource =
            (if (rememberedSource === Composer.Empty) rememberedInteractionSource(u) else rememberedSource) as f0.i_2
        val ripple: z4_2 = y4_2.a(0.0f, 6, 0L, true)
        val base: Modifier.Companion = Modifier
        val clickable: Modifier = b0.p_2.l(base, interactionSource, ripple, false, null, onClick, 28)
        val measurePolicy: o0_2 = h0.t_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val compositeKeyHash = u.compoundKeyHash
        val localMap: CompositionLocalMap = u.currentCompositionLocalMap
        val materialized: Modifier = u.materializeModifier(clickable)
        val factory: Function0<Any?> = androidx.compose.ui.node.ComposeUiNode.Constructor
        u.startReusableNode()
        if (u.inserting) {
            u.createNode(factory)
        } else {
            u.useNode()
        }
        j1.j_2.H(u, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(u, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(u, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(u, x2.g_2.h)
        j1.j_2.H(u, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val nameModifier: Modifier = h0.c_2.E(base, 12f, 0.0f, 55f, 0.0f, 10)
        val nameAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.CenterStart
        val boxScope: x_2 = x_2.a
        AppText(
            boxScope.b(nameModifier, nameAlignment), item.name, AppTheme.typography(u, AppTheme.flags).caption(),
            null, 2, 0, 0L, 2, false, null, null, u, 12607488, 0, 1896,
        )
        val imageSize = 80f
        // imageSize is passed twice to n2_2.k, so one edit changes both values.
        val imageModifier: Modifier = boxScope.b(h0.c_2.x(n2_2.k(base, imageSize, imageSize), 25f, 0.0f, 2), androidx.compose.ui.Alignment.CenterEnd)
        val imageUrl = item.imageUrl
        val background = v_2.h
        val placeholderCall: @androidx.compose.runtime.Composable () -> androidx.compose.ui.graphics.painter.Painter = { androidx.compose.ui.res.painterResource(StoreDrawables.productPlaceholder) }
        // The composable lambda is called directly with this composer and flags 0, so
        // painterResource runs in this content's composition and RemoteImage receives a ready
        // Painter.
        @Suppress("UNCHECKED_CAST") val placeholder = (placeholderCall as (Composer, Int) -> androidx.compose.ui.graphics.painter.Painter)(u, 0)
        RemoteImage(
            imageModifier, imageUrl, null, v2.g_2.b, 1, background, placeholder,
            null, null, null, null, null, null, 0, u, 2321408, 0, 16260,
        )
        // endNode closes the clickable box after both the name and the image have been emitted
        // into it.
        u.endNode()
    } else {
        u.skipToGroupEnd()
    }
}

// Restarts the card with the same arguments on recomposition.
private fun ProductCardEntry(
    modifier: Modifier?,
    item: ProductCardItem,
    onClick: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") force: Int,
) {
    // Bit 0 set makes the skip test fail, so the restarted card redraws with the same defaults
    // mask.
    ProductCard(modifier, item, onClick, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
}
