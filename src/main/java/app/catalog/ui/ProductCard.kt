package app.catalog.ui

import app.ui.y4_2
import app.ui.z4_2

import card.CardView

import e2.v_2

import app.ui.core.n2_2
import app.ui.core.x_2

import image.RemoteImage

import interaction.rememberedInteractionSource

import app.core.a2_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import app.core.v1_2

import model.ProductCardItem

import storeresources.StoreDrawables

import text.AppText

import theme.AppTheme

import app.compose.runtime.o0_2

import app.combinators.n_2
import app.combinators.q_2

fun ProductCard(
    modifier: q_2?,
    item: ProductCardItem,
    onClick: (() -> Unit)?,
    composer: p_2,
    changed: Int,
    defaults: Int,
) {
    val u = composer as u_2
    u.g0(-1283480774)
    // Bit 0 of defaults means the caller omitted the modifier. n_2.a is put in its place only when
    // the body actually runs.
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: q_2?
    if (modifierDefault != 0) {
        // A defaulted modifier gets both state bits (6), so it is never compared with the stored
        // value.
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        dirty = (if (u.g(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
        dirty = changed
    }
    // The item state sits in bits 4-5 (mask 0x30): 32 means changed, 16 means same. Item has no
    // default, so defaults bit 1 is never read.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (u.g(item)) 32 else 16)
    }
    // Defaults bit 2 (value 4) marks onClick as omitted.
    val onClickDefault = defaults and 4
    var currentOnClick: (() -> Unit)?
    if (onClickDefault != 0) {
        // The onClick state sits in bits 7-8 (mask 0x180): 256 means changed, 128 means same.
        dirty = dirty or 0x180
        currentOnClick = onClick
    } else if ((changed and 0x180) == 0) {
        currentOnClick = onClick
        dirty = dirty or (if (u.i(onClick)) 256 else 128)
    } else {
        currentOnClick = onClick
    }
    // 146 is bits 1, 4 and 7: modifier, item and onClick all unchanged. Together with a clear bit
    // 0, that is the only case that skips.
    if (u.U(dirty and 1, (dirty and 0x93) != 146)) {
        if (modifierDefault != 0) {
            currentModifier = n_2.a
        }
        if (onClickDefault != 0) {
            // Default click handler does nothing; it is remembered once.
            var remembered = u.P()
            if (remembered === o_2.a) {
                remembered = { }
                u.p0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            currentOnClick = remembered as () -> Unit
        }
        val cornerRadius = 16f
        CardView(
            currentModifier,
            AppTheme.colors(u, AppTheme.flags).skeleton(),
            null,
            cornerRadius,
            null,
            r1.e_2.e(1112107507, { content: p_2, contentChanged: Int ->
                ProductCardContent(currentOnClick, item, content, contentChanged)
            }, u),
            u,
            (dirty and 0xe) or 0x30c00,
            20,
        )
    } else {
        u.X()
    }
    val scope: a2_2? = u.u()
    if (scope != null) {
        // The restart may capture the already-substituted defaults, but defaults is passed back
        // unchanged, so they are simply applied again.
        scope.d = { restartComposer: p_2, force: Int ->
            ProductCardEntry(currentModifier, item, currentOnClick, changed, defaults, restartComposer, force)
        }
    }
}

private fun ProductCardContent(onClick: (() -> Unit)?, item: ProductCardItem, composer: p_2, changed: Int) {
    val u = composer as u_2
    if (u.U(changed and 1, (changed and 3) != 2)) {
        val rememberedSource = u.P()
        val interactionSource =
            (if (rememberedSource === o_2.a) rememberedInteractionSource(u) else rememberedSource) as f0.i_2
        // The ripple is created on every pass and is not remembered.
        val ripple: z4_2 = y4_2.a(0.0f, 6, 0L, true)
        val base: n_2 = n_2.a
        // A null onClick is passed straight through to b0.p_2.l.
        val clickable: q_2 = b0.p_2.l(base, interactionSource, ripple, false, null, onClick, 28)
        val measurePolicy: o0_2 = h0.t_2.d(x1.c_2.b, false)
        val compositeKeyHash = u.T.hashCode()
        val localMap: v1_2 = u.m()
        val materialized: q_2 = x1.a_2.c(u, clickable)
        val factory: x2.f_2 = x2.g_2.b
        u.i0()
        if (u.S) {
            u.l(factory)
        } else {
            u.s0()
        }
        j1.j_2.H(u, measurePolicy, x2.g_2.f)
        j1.j_2.H(u, localMap, x2.g_2.e)
        j1.j_2.w(u, compositeKeyHash, x2.g_2.g)
        j1.j_2.D(u, x2.g_2.h)
        j1.j_2.H(u, materialized, x2.g_2.d)
        // Mask 10 keeps the first and third offsets, 12 and 55; the other two are defaulted.
        val nameModifier: q_2 = h0.c_2.E(base, 12f, 0.0f, 55f, 0.0f, 10)
        val nameAlignment: x1.i_2 = x1.c_2.e
        val boxScope: x_2 = x_2.a
        AppText(
            boxScope.b(nameModifier, nameAlignment), item.name, AppTheme.typography(u, AppTheme.flags).caption(),
            null, 2, 0, 0L, 2, false, null, null, u, 12607488, 0, 1896,
        )
        val imageSize = 80f
        // The image is 80 by 80. Mask 2 leaves only the first value, 25, set on h0.c_2.x.
        val imageModifier: q_2 = boxScope.b(h0.c_2.x(n2_2.k(base, imageSize, imageSize), 25f, 0.0f, 2), x1.c_2.g)
        val imageUrl = item.imageUrl
        val background = v_2.h
        val placeholder: j2.b_2 = com.bumptech.glide.c_2.o0(StoreDrawables.productPlaceholder, u, 0)
        RemoteImage(
            imageModifier, imageUrl, null, v2.g_2.b, 1, background, placeholder,
            null, null, null, null, null, null, 0, u, 2321408, 0, 16260,
        )
        // This closes the box node opened by i0; it must pair with it.
        u.r(true)
    } else {
        u.X()
    }
}

// Restarts the card with the same arguments on recomposition.
private fun ProductCardEntry(
    modifier: q_2?,
    item: ProductCardItem,
    onClick: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    composer: p_2,
    @Suppress("UNUSED_PARAMETER") force: Int,
) {
    ProductCard(modifier, item, onClick, composer, j1.j_2.K(changed or 1), defaults)
}
