@file:JvmName("CartItemCardKt")

package app.cartui

import app.dispatch.h0_2
import app.cart2.CartItem
import app.checkout.ui.CaptionKt
import app.checkout.ui.CheckoutColors
import app.checkout.ui.QuantityViews
import app.imageloader2.AsyncImageKt
import app.pricing.CountLimitKt
import ui2.AppTheme
import app.ui.Drawables
import app.ui.Palette
import app.ui.components3.StyledTextKt
import app.ui.f1_2
import cards.ClickableCardViewKt
import cartlambdas.CardContentLambda
import cartlambdas.RestartLambda
import app.ui.core.a0_2
import app.ui.core.h2_2
import app.ui.core.l1_2
import app.ui.core.l2_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.w_2
import app.ui.core.y0_2
import imagelambdas.ImageRestartLambda
import app.core.o_2
import app.core.p_2
import app.core.u_2
import java.math.BigDecimal
import price.format.PriceFormattingKt
import app.combinators.c_2
import app.combinators.n_2
import app.combinators.q_2
import app.coroutines7.e0_2

/**
 * Returns e0_2.a and does nothing else, and so do the other no-op functions below.
 */
fun noOpCardClick(): e0_2 {
    return e0_2.a
}

/**
 * Re-entry for CartItemImage. The order differs here: imageUrl and badgeText come before modifier,
 * while CartItemImage takes modifier first.
 */
fun restartCartItemImage(
    imageUrl: String?,
    badgeText: String?,
    modifier: q_2?,
    changed: Int,
    defaults: Int,
    composer: p_2,
    force: Int
): e0_2 {
    CartItemImage(modifier, imageUrl, badgeText, composer, j1.j_2.K(changed or 1), defaults)
    return e0_2.a
}

fun noOpIncrease(): e0_2 {
    return e0_2.a
}

fun noOpDecrease(): e0_2 {
    return e0_2.a
}

fun noOpReasonClick(): e0_2 {
    return e0_2.a
}

/**
 * Re-entry for CartItemCard with the same parameter order. Bit 0 of changed is set before it is
 * passed on through j1.j_2.K.
 */
fun restartCartItemCard(
    modifier: q_2?,
    cartItem: CartItem,
    onClick: mp.a_2?,
    onIncrease: mp.a_2?,
    onDecrease: mp.a_2?,
    onReasonClick: mp.a_2?,
    changed: Int,
    defaults: Int,
    composer: p_2,
    force: Int
): e0_2 {
    CartItemCard(modifier, cartItem, onClick, onIncrease, onDecrease, onReasonClick, composer, j1.j_2.K(changed or 1), defaults)
    return e0_2.a
}

fun CartItemCard(
    modifier: q_2?,
    cartItem: CartItem,
    onClick: mp.a_2?,
    onIncrease: mp.a_2?,
    onDecrease: mp.a_2?,
    onReasonClick: mp.a_2?,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as u_2
    composerImpl.g0(-2067583785)
    val modifierDefault = defaults and 1
    var dirty: Int
    var resolvedModifier: q_2?
    if (modifierDefault != 0) {
        // Bits 1–2 hold the modifier's slot: 6 when defaulted, 4 or 2 from g, or the caller's
        // value when it is already non-zero. Each later parameter takes the next three bits:
        // cartItem 0x30, onClick 0x180, onIncrease 0xc00, onDecrease 0x6000, onReasonClick
        // 0x30000.
        dirty = changed or 6
        resolvedModifier = modifier
    } else if ((changed and 6) == 0) {
        resolvedModifier = modifier
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        resolvedModifier = modifier
        dirty = changed
    }
    // cartItem has no defaults bit because bit 2 is skipped, so the caller's value is always used.
    // It is only compared when the caller left its slot at zero.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(cartItem)) 32 else 16)
    }
    val clickDefault = defaults and 4
    if (clickDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 256 else 128)
    }
    val increaseDefault = defaults and 8
    var increase: mp.a_2?
    if (increaseDefault != 0) {
        dirty = dirty or 0xc00
        increase = onIncrease
    } else if ((changed and 0xc00) == 0) {
        increase = onIncrease
        dirty = dirty or (if (composerImpl.i(onIncrease)) 2048 else 1024)
    } else {
        increase = onIncrease
    }
    val decreaseDefault = defaults and 0x10
    var decrease: mp.a_2?
    if (decreaseDefault != 0) {
        dirty = dirty or 0x6000
        decrease = onDecrease
    } else if ((changed and 0x6000) == 0) {
        decrease = onDecrease
        dirty = dirty or (if (composerImpl.i(onDecrease)) 16384 else 8192)
    } else {
        decrease = onDecrease
    }
    val reasonClickDefault = defaults and 0x20
    var reasonClick: mp.a_2?
    if (reasonClickDefault != 0) {
        dirty = dirty or 0x30000
        reasonClick = onReasonClick
    } else if ((0x30000 and changed) == 0) {
        reasonClick = onReasonClick
        dirty = dirty or (if (composerImpl.i(onReasonClick)) 131072 else 65536)
    } else {
        reasonClick = onReasonClick
    }
    var click: mp.a_2?
    if (composerImpl.U(dirty and 1, (dirty and 0x12493) != 74898)) {
        val companion = n_2.a
        // Defaults are applied only on this path. On the else path resolvedModifier, click and the
        // other callbacks keep the values that were passed.
        if (modifierDefault != 0) {
            resolvedModifier = companion
        }
        // Missing callbacks are replaced by remembered no-op lambdas
        val empty = o_2.a
        // A fresh CartDefaultLambda is built only when the value read equals the `empty` marker.
        // Otherwise the earlier instance is reused, so each defaulted callback keeps one identity
        // across runs. Which reads happen depends on the defaults bits, so passing or dropping a
        // callback changes the sequence of reads.
        if (clickDefault != 0) {
            var cached = composerImpl.P()
            if (cached === empty) {
                cached = CartDefaultLambda(2)
                composerImpl.p0(cached)
            }
            click = cached as mp.a_2
        } else {
            click = onClick
        }
        if (increaseDefault != 0) {
            var cached = composerImpl.P()
            if (cached === empty) {
                cached = CartDefaultLambda(3)
                composerImpl.p0(cached)
            }
            increase = cached as mp.a_2
        }
        if (decreaseDefault != 0) {
            var cached = composerImpl.P()
            if (cached === empty) {
                cached = CartDefaultLambda(4)
                composerImpl.p0(cached)
            }
            decrease = cached as mp.a_2
        }
        if (reasonClickDefault != 0) {
            var cached = composerImpl.P()
            if (cached === empty) {
                cached = CartDefaultLambda(5)
                composerImpl.p0(cached)
            }
            reasonClick = cached as mp.a_2
        }
        val boxModifier = n2_2.q(resolvedModifier, null, 3)
        val boxPolicy = t_2.d(c_2.b, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.m()
        val boxMaterialized = x1.a_2.c(composerImpl, boxModifier)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy = x2.g_2.f
        j1.j_2.H(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = x2.g_2.e
        j1.j_2.H(composerImpl, boxLocals, setLocals)
        val setKeyHash = x2.g_2.g
        j1.j_2.w(composerImpl, boxKeyHash, setKeyHash)
        val applyKeyHash = x2.g_2.h
        j1.j_2.D(composerImpl, applyKeyHash)
        val setModifier = x2.g_2.d
        j1.j_2.H(composerImpl, boxMaterialized, setModifier)
        val columnPolicy = a0_2.a(h0.n_2.c, c_2.n, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.m()
        val columnMaterialized = x1.a_2.c(composerImpl, companion)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, columnPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, columnLocals, setLocals)
        h0_2.x(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, columnMaterialized, setModifier)
        // onClick's slot moves from bits 7–8 to bits 4–5 (0x180 shr 3 = 0x30), which is the slot
        // of click as the second argument.
        ClickableCardViewKt.ClickableCardView(
            null, click, 0L, null, 0, false, null,
            r1.e_2.e(42354829, CardContentLambda(cartItem, reasonClick, increase, decrease), composerImpl),
            composerImpl,
            ((dirty shr 3) and 0x70) or 0xd86000,
            45
        )
        f1_2.e(
            h0.c_2.C(companion, 16f, 0.0f, 2),
            AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).divider(),
            0.0f,
            0.0f,
            composerImpl,
            6,
            12
        )
        composerImpl.r(true)
        composerImpl.r(true)
    } else {
        composerImpl.X()
        click = onClick
    }
    // The restart lambda gets the resolved values but the original changed and defaults, so a
    // re-run applies the same default rules again. It is attached only when u() returns non-null.
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = RestartLambda(resolvedModifier, cartItem, click, increase, decrease, reasonClick, changed, defaults, 10)
    }
}

/**
 * Card body: an optional reason row, then the image beside the name, prices and quantity stepper.
 * The callback order here (reason, increase, decrease) differs from CartItemCard's.
 */
fun clickableCardContent(
    cartItem: CartItem,
    onReasonClick: mp.a_2?,
    onIncrease: mp.a_2?,
    onDecrease: mp.a_2?,
    cardScope: w_2,
    composer: p_2,
    changed: Int
): e0_2 {
    val centerVertically = c_2.k
    // This is true unless bits 0 and 4 read exactly 16, meaning bit 4 is set and bit 0 is clear.
    val shouldCompose = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as u_2
    if (composerImpl.U(forceFlag, shouldCompose)) {
        val padding = 16f
        val companion = n_2.a
        val outerModifier = h0.c_2.E(companion, padding, padding, padding, 0.0f, 8)
        val arrangementTop = h0.n_2.c
        val alignStart = c_2.n
        val outerPolicy = a0_2.a(arrangementTop, alignStart, composerImpl, 0)
        val outerKeyHash = composerImpl.T.hashCode()
        val outerLocals = composerImpl.m()
        val outerMaterialized = x1.a_2.c(composerImpl, outerModifier)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy = x2.g_2.f
        j1.j_2.H(composerImpl, outerPolicy, setMeasurePolicy)
        val setLocals = x2.g_2.e
        j1.j_2.H(composerImpl, outerLocals, setLocals)
        val setKeyHash = x2.g_2.g
        j1.j_2.w(composerImpl, outerKeyHash, setKeyHash)
        val applyKeyHash = x2.g_2.h
        j1.j_2.D(composerImpl, applyKeyHash)
        val setModifier = x2.g_2.d
        j1.j_2.H(composerImpl, outerMaterialized, setModifier)
        val reasonLabel = PriceFormattingKt.formatSizeLabel(cartItem, composerImpl, 0)
        val rowScope = l2_2.a
        // With no size label no reason row is built. The e0/r(false) pair still runs, so the calls
        // stay balanced.
        if (reasonLabel == null) {
            composerImpl.e0(874195986)
            composerImpl.r(false)
        } else {
            composerImpl.e0(874195987)
            val reasonRowPolicy = h2_2.a(h0.n_2.a, centerVertically, composerImpl, 0)
            val reasonRowKeyHash = composerImpl.T.hashCode()
            val reasonRowLocals = composerImpl.m()
            val reasonRowMaterialized = x1.a_2.c(composerImpl, companion)
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.s0()
            }
            j1.j_2.H(composerImpl, reasonRowPolicy, setMeasurePolicy)
            j1.j_2.H(composerImpl, reasonRowLocals, setLocals)
            h0_2.x(reasonRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            j1.j_2.H(composerImpl, reasonRowMaterialized, setModifier)
            // The 0.25 spacer and the 0.75 text repeat the image/details split of the main row
            // below, so the label lines up with the details column.
            h0.c_2.g(composerImpl, rowScope.a(companion, 0.25f, true))
            ReasonTextKt.ReasonText(
                h0.c_2.E(rowScope.a(companion, 0.75f, true), 8f, 0.0f, 0.0f, 12f, 6),
                reasonLabel,
                0.0f,
                0L,
                0L,
                0L,
                onReasonClick,
                composerImpl,
                0,
                60
            )
            composerImpl.r(true)
            composerImpl.r(false)
        }
        val mainRowModifier = h0.c_2.E(companion, 0.0f, 0.0f, 0.0f, padding, 7)
        val mainRowPolicy = h2_2.a(h0.n_2.a, centerVertically, composerImpl, 0)
        val mainRowKeyHash = composerImpl.T.hashCode()
        val mainRowLocals = composerImpl.m()
        val mainRowMaterialized = x1.a_2.c(composerImpl, mainRowModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, mainRowPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, mainRowLocals, setLocals)
        h0_2.x(mainRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, mainRowMaterialized, setModifier)
        // The image takes a quarter of the row and receives the item's label as its badge, which
        // is shown only when non-null.
        CartItemImage(rowScope.a(companion, 0.25f, true), cartItem.imagePath, cartItem.label, composerImpl, 0, 0)
        val detailsWeight = rowScope.a(companion, 0.75f, true)
        val smallPadding = 8f
        val detailsModifier = h0.c_2.E(detailsWeight, smallPadding, 0.0f, 0.0f, 0.0f, 14)
        val detailsPolicy = a0_2.a(arrangementTop, alignStart, composerImpl, 0)
        val detailsKeyHash = composerImpl.T.hashCode()
        val detailsLocals = composerImpl.m()
        val detailsMaterialized = x1.a_2.c(composerImpl, detailsModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, detailsPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, detailsLocals, setLocals)
        h0_2.x(detailsKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, detailsMaterialized, setModifier)
        StyledTextKt.StyledText(
            n2_2.c(companion, 42f),
            cartItem.name,
            AppTheme.instance.typography(composerImpl, AppTheme.stableFlags).title(),
            null,
            2,
            0,
            0L,
            2,
            false,
            null,
            null,
            composerImpl,
            12607494,
            0,
            1896
        )
        val priceRowModifier = h0.c_2.E(h0.c_2.r(n2_2.a, l1_2.Min), 0.0f, smallPadding, 0.0f, 0.0f, 13)
        val priceRowPolicy = h2_2.a(h0.n_2.g, centerVertically, composerImpl, 6)
        val priceRowKeyHash = composerImpl.T.hashCode()
        val priceRowLocals = composerImpl.m()
        val priceRowMaterialized = x1.a_2.c(composerImpl, priceRowModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, priceRowPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, priceRowLocals, setLocals)
        h0_2.x(priceRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, priceRowMaterialized, setModifier)
        val oldPrice = PriceFormattingKt.formatOldPrice(cartItem)
        CartPriceKt.CartPrice(null, PriceFormattingKt.formatPrice(cartItem), oldPrice, composerImpl, 0, 1)
        val stepperModifier = n2_2.c(n2_2.n(companion, 140f), 36f)
        val price: BigDecimal = cartItem.price
        val unitName = cartItem.unitName
        // onIncrease and onDecrease are passed on as received. CartItemCard substitutes no-op
        // lambdas when its caller gives none. The upper bound comes from countLimit(cartItem).
        QuantityViews.QuantityStepper(
            stepperModifier,
            cartItem.quantity,
            price,
            unitName,
            onIncrease,
            onDecrease,
            cartStepperColors(composerImpl, 0),
            CountLimitKt.countLimit(cartItem),
            0,
            composerImpl,
            (CheckoutColors.stableFlags shl 18) or 6,
            256
        )
        // Closes the price row, details column, main row and outer column
        y0_2.v(composerImpl, true, true, true, true)
    } else {
        composerImpl.X()
    }
    return e0_2.a
}

private fun CartItemImage(
    modifier: q_2?,
    imageUrl: String?,
    badgeText: String?,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as u_2
    composerImpl.g0(896433703)
    val modifierDefault = defaults and 1
    var dirty: Int
    var resolvedModifier: q_2?
    if (modifierDefault != 0) {
        dirty = changed or 6
        resolvedModifier = modifier
    } else if ((changed and 6) == 0) {
        resolvedModifier = modifier
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        resolvedModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(imageUrl)) 32 else 16)
    }
    val badgeDefault = defaults and 4
    var badge: String?
    if (badgeDefault != 0) {
        dirty = dirty or 0x180
        badge = badgeText
    } else if ((changed and 0x180) == 0) {
        badge = badgeText
        dirty = dirty or (if (composerImpl.g(badgeText)) 256 else 128)
    } else {
        badge = badgeText
    }
    // False only when bit 0 is clear and each slot holds 2: 2 + 16 + 128 = 146, and the mask 0x93
    // = 147 adds bit 0.
    if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
        val companion = n_2.a
        if (modifierDefault != 0) {
            resolvedModifier = companion
        }
        // A defaulted badge is null whatever was passed, and that null is also what the restart
        // lambda receives.
        if (badgeDefault != 0) {
            badge = null
        }
        val boxModifier = h0.c_2.j(resolvedModifier, 1.0f)
        val boxPolicy = t_2.d(c_2.b, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.m()
        val boxMaterialized = x1.a_2.c(composerImpl, boxModifier)
        val constructor = x2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.s0()
        }
        j1.j_2.H(composerImpl, boxPolicy, x2.g_2.f)
        j1.j_2.H(composerImpl, boxLocals, x2.g_2.e)
        j1.j_2.w(composerImpl, boxKeyHash, x2.g_2.g)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, boxMaterialized, x2.g_2.d)
        val placeholderColor = Palette.instance.placeholderBackground()
        val placeholder = com.bumptech.glide.c_2.o0(Drawables.cartItemPlaceholder, composerImpl, 0)
        // (dirty and 0x70) forwards imageUrl's slot unchanged, since imageUrl is also the second
        // argument here.
        AsyncImageKt.AsyncImage(
            null, imageUrl, null, v2.g_2.b, 0, placeholderColor, placeholder,
            null, null, null, null, null, null, 0, composerImpl,
            (dirty and 0x70) or 0x200c00, 0, 16277
        )
        // Both branches pair e0 with r(false) using keys one apart, so the calls stay balanced
        // whether or not a caption is drawn.
        if (badge == null) {
            composerImpl.e0(1209158912)
            composerImpl.r(false)
        } else {
            composerImpl.e0(1209158913)
            CaptionKt.Caption(h0.c_2.A(companion, 4f), badge, composerImpl, 6, 0)
            composerImpl.r(false)
        }
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = ImageRestartLambda(resolvedModifier, imageUrl, badge, changed, defaults, 5)
    }
}

/**
 * Every getter reads AppTheme at the moment it is called, so the colors follow the theme in effect
 * when the stepper asks. The normal and loading sets are identical: accent for button and content,
 * inactive for disabled.
 */
private fun cartStepperColors(composer: p_2, changed: Int): CheckoutColors {
    return CheckoutColors(
        stepperColors = object : CheckoutColors.StepperColors {
            override fun buttonColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(621424701)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.r(false)
                return color
            }

            override fun contentColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(-1977134081)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.r(false)
                return color
            }

            override fun disabledColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(-573308114)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).inactive()
                composerImpl.r(false)
                return color
            }
        },
        stepperLoadingColors = object : CheckoutColors.StepperLoadingColors {
            override fun buttonColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(-202256770)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.r(false)
                return color
            }

            override fun contentColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(1494151744)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.r(false)
                return color
            }

            override fun disabledColor(composer: p_2, changed: Int): Long {
                val composerImpl = composer as u_2
                composerImpl.e0(-1396989585)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).inactive()
                composerImpl.r(false)
                return color
            }
        }
    )
}
