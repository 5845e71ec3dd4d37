package app.ui.product

import app.checkout.ui.Caption
import app.checkout.ui.showProductQuantity
import app.compose.ui.productSurface
import app.dispatch.FragmentUtils
import app.imageloader2.remoteImage
import app.modules.ProductImages
import app.modules.ProductStrings
import app.pricing.isWithinLimit
import app.store.catalog.StoreProduct
import app.storecart2.ErrorDefaults
import app.ui.AppTheme
import app.ui.components3.styledText
import app.ui.icons.AppIcons
import app.util6.ThemeColorsHolder
import app.ui.y4_2
import f0.i_2
import app.ui.core.a0_2
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.q1_2
import app.ui.core.t_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import java.math.BigDecimal
import app.combinators.q_2
import ui.layout.g_2

// Entry points called from the click, default and restart lambdas below.

fun handleProductClick(onClick: (Int, Boolean) -> Unit, product: StoreProduct): Unit {
    return invokeProductHandler(onClick, product)
}

/**
 * These entry functions only forward arguments, so that the click, default and restart lambdas
 * have plain functions to call.
 */
fun ProductCardEntry(
    modifier: q_2?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    changed: Int,
    defaults: Int,
    composer: p_2,
    force: Int
): Unit {
    return ProductCardWrapper(modifier, product, onClick, onIncrease, onDecrease, showRestricted, changed, defaults, composer, force)
}

fun blankContent(): Unit {
    return blankStateA()
}

fun blankContentWithFlag(id: Int, flag: Boolean): Unit {
    return blankContentFlagged(id, flag)
}

fun blankContentEntry(changed: Int, composer: p_2, force: Int): Unit {
    return ProductFooterTextWrapper(changed, composer, force)
}

fun ProductSummaryEntry(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: p_2, force: Int): Unit {
    return ProductSummaryWrapper(product, onIncrease, onDecrease, changed, composer, force)
}

fun blankContentAlt(): Unit {
    return blankStateB()
}

fun ProductPriceEntry(product: StoreProduct, showRestricted: Boolean, changed: Int, composer: p_2, force: Int): Unit {
    return ProductPriceWrapper(product, showRestricted, changed, composer, force)
}

fun ProductDetailsEntry(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: p_2, force: Int): Unit {
    return ProductDetailsWrapper(product, onIncrease, onDecrease, changed, composer, force)
}

fun ProductLayoutEntry(
    onClick: ((Int, Boolean) -> Unit)?,
    product: StoreProduct,
    showRestricted: Boolean,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    composer: p_2,
    changed: Int
): Unit {
    return ProductLayout(onClick, product, showRestricted, onIncrease, onDecrease, composer, changed)
}

private fun ProductDetailsContent(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, composer: p_2, changed: Int) {
    val impl = composer as u_2
    impl.g0(-37656601)
    // Each argument owns a pair of bits in the changed mask
    val dirty: Int
    // Bits already set in changed by the caller are kept as they are. Otherwise the slot gets 4 or
    // 2 depending on impl.g(product).
    if ((changed and 6) == 0) {
        val productBits = if (impl.g(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    var dirtyAll = dirty
    if ((changed and 0x30) == 0) {
        dirtyAll = dirtyAll or (if (impl.i(onIncrease)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirtyAll = dirtyAll or (if (impl.i(onDecrease)) 256 else 128)
    }
    // This runs when bit 0 is set or any argument reports the value 4, 32 or 256. Only 2|16|128 =
    // 146 with bit 0 clear takes the else branch, since 0x93 is 146 plus bit 0.
    if (impl.U(dirtyAll and 1, (dirtyAll and 0x93) != 146)) {
        // Only the product's bits (0xe) are passed on, because priceLabels takes the product as
        // its first tracked argument.
        val labels = Breadcrumb.priceLabels(product, impl, dirtyAll and 0xe)
        val columnModifier = h0.c_2.E(n2_2.c, 0.0f, 4.0f, 0.0f, 0.0f, 13)
        val columnPolicy = a0_2.a(h0.n_2.d, x1.c_2.n, impl, 6)
        val hashCode = impl.T.hashCode()
        val locals = impl.m()
        val columnMaterialized = x1.a_2.c(impl, columnModifier)
        val constructor = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        val setPolicy = g_2.f
        j_2.H(impl, columnPolicy, setPolicy)
        val setLocals = g_2.e
        j_2.H(impl, locals, setLocals)
        val integer = Integer.valueOf(hashCode)
        val setHash = g_2.g
        j_2.w(impl, integer, setHash)
        val applyHash = g_2.h
        j_2.D(impl, applyHash)
        val setModifier = g_2.d
        j_2.H(impl, columnMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            i0.a_2.a("invalid weight; must be greater than zero")
        }
        val weightModifier = q1_2(1.0f, true)
        val rowPolicy = h2_2.a(h0.n_2.a, x1.c_2.k, impl, 0)
        val rowHashCode = impl.T.hashCode()
        val rowLocals = impl.m()
        val rowMaterialized = x1.a_2.c(impl, weightModifier)
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        j_2.H(impl, rowPolicy, setPolicy)
        j_2.H(impl, rowLocals, setLocals)
        // This takes the same hash, setHash and applyHash as the j_2.w and j_2.D pair used for the
        // outer column.
        FragmentUtils.emitNodeSet(rowHashCode, impl, setHash, impl, applyHash)
        j_2.H(impl, rowMaterialized, setModifier)
        val leadingLabel = labels.first
        val companion = x1.n_2.a
        // A null leading label adds neither text nor icon. The icon is drawn only next to a
        // leading label.
        if (leadingLabel == null) {
            impl.e0(-155639864)
            impl.r(false)
        } else {
            impl.e0(-155639863)
            val leadingTheme = AppTheme
            val leadingFlags = AppTheme.stableFlags
            val leadingColor = leadingTheme.colors(impl, leadingFlags).textPrimary()
            styledText(null, leadingLabel, leadingTheme.textStyles(impl, leadingFlags).body(), null, 0, 0, leadingColor, 0, false, null, null, impl, 0, 0, 1977)
            val iconSize = n2_2.j(companion, 11.0f)
            val iconPadding = 1.0f
            val iconModifier = h0.c_2.E(h0.c_2.C(iconSize, iconPadding, 0.0f, 2), 0.0f, iconPadding, 0.0f, 0.0f, 13)
            val icon = com.bumptech.glide.c_2.o0(AppIcons.labelIcon(), impl, 0)
            val iconTint = leadingTheme.colors(impl, leadingFlags).iconTint()
            b0.p_2.c(icon, null, iconModifier, null, null, 0.0f, e2.n_2(iconTint, 5), impl, 440, 56)
            impl.r(false)
        }
        val trailingLabel = labels.second
        val theme = AppTheme
        val themeFlags = AppTheme.stableFlags
        val textColor = theme.colors(impl, themeFlags).textPrimary()
        styledText(null, trailingLabel, theme.textStyles(impl, themeFlags).body(), null, 0, 0, textColor, 0, false, null, null, impl, 0, 0, 1977)
        impl.r(true)
        val noteText = Breadcrumb.noteText(product)
        PriceNote.show(null, Breadcrumb.noteValue(product), noteText, impl, 0, 1)
        val stepperModifier = n2_2.c(h0.c_2.E(companion, 0.0f, 8.0f, 0.0f, 0.0f, 13), 36.0f)
        val quantity = product.quantity()
        val quantityUnit = product.quantityUnit()
        val editable = product.isQuantityEditable()
        val withinLimit = isWithinLimit(product)
        val limitColor = ErrorDefaults.defaultColor
        val shifted = dirtyAll shl 9
        // The callback bits move up nine places to the callee's argument slots: onIncrease's 0x70
        // lands on 0xE000 and onDecrease's 0x380 lands on 0x70000. For example, 0x20 shifted
        // becomes 0x4000. The constant 6 fills the bits of the first argument, stepperModifier.
        showProductQuantity(stepperModifier, editable, quantity, quantityUnit, onIncrease, onDecrease, null, withinLimit, limitColor, impl, (0xe000 and shifted) or 6 or (shifted and 0x70000), 64)
        impl.r(true)
    } else {
        impl.X()
    }
    val restart = impl.u()
    if (restart != null) {
        // The restart lambda captures the original changed, not dirty. Each rerun therefore starts
        // from the caller's bits and rechecks the arguments.
        restart.d = { nextComposer: p_2, force: Int -> ProductDetailsEntry(product, onIncrease, onDecrease, changed, nextComposer, force) }
    }
}

private fun ProductDetailsWrapper(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: p_2, force: Int): Unit {
    // Bit 0 is ORed into changed before j_2.K, so this path always reaches ProductDetailsContent
    // with the low bit requested.
    ProductDetailsContent(product, onIncrease, onDecrease, composer, j_2.K(changed or 1))
    return Unit
}

private fun ProductPriceContent(product: StoreProduct, showRestricted: Boolean, composer: p_2, changed: Int) {
    val impl = composer as u_2
    impl.g0(851825394)
    var dirty: Int
    if ((changed and 6) == 0) {
        val productBits = if (impl.g(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(showRestricted)) 32 else 16)
    }
    // Here 0x13 is 16 + 2 + 1, so 18 means both product and showRestricted report their "2"/"16"
    // value with bit 0 clear. Any other combination runs the body.
    if (impl.U(dirty and 1, (dirty and 0x13) != 18)) {
        val placeholder: j2.b_2
        // Restricted products get their own placeholder image whether or not showRestricted is
        // set.
        if (product.isRestricted()) {
            impl.e0(2063656817)
            placeholder = com.bumptech.glide.c_2.o0(ProductImages.restrictedPlaceholder, impl, 0)
            impl.r(false)
        } else {
            impl.e0(2063725358)
            placeholder = com.bumptech.glide.c_2.o0(ProductImages.placeholder, impl, 0)
            impl.r(false)
        }
        val companion = x1.n_2.a
        val imageModifier = n2_2.c(h0.c_2.C(companion, 0.0f, 12.0f, 1).f(n2_2.a), 104.0f)
        val background = ThemeColorsHolder.imageBackground()
        val contentScale = v2.g_2.b
        // Restricted images stay hidden unless showing them is allowed
        remoteImage(imageModifier, if (product.isRestricted() && !showRestricted) null else product.imageUrl(), null, contentScale, 0, background, placeholder, null, null, null, null, null, null, 0, impl, 2100230, 0, 16276)
        val nameModifier = n2_2.c(companion, 42.0f)
        val name = product.name()
        val textStyles = AppTheme.textStyles(impl, AppTheme.stableFlags)
        val nameStyle = textStyles.title()
        styledText(nameModifier, name, nameStyle, null, 2, 0, 0L, 2, false, null, null, impl, 12607494, 0, 1896)
    } else {
        impl.X()
    }
    val restart = impl.u()
    if (restart != null) {
        restart.d = { nextComposer: p_2, force: Int -> ProductPriceEntry(product, showRestricted, changed, nextComposer, force) }
    }
}

private fun ProductPriceWrapper(product: StoreProduct, showRestricted: Boolean, changed: Int, composer: p_2, force: Int): Unit {
    ProductPriceContent(product, showRestricted, composer, j_2.K(changed or 1))
    return Unit
}

private fun ProductSummaryContent(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, composer: p_2, changed: Int) {
    val impl = composer as u_2
    impl.g0(740470709)
    var dirty: Int
    if ((changed and 6) == 0) {
        val productBits = if (impl.g(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.i(onIncrease)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.i(onDecrease)) 256 else 128)
    }
    if (impl.U(dirty and 1, (dirty and 0x93) != 146)) {
        val boxModifier = h0.c_2.E(n2_2.c(x1.n_2.a, 132.0f), 0.0f, 0.0f, 0.0f, 16.0f, 7)
        val boxPolicy = t_2.d(x1.c_2.h, false)
        val hashCode = impl.T.hashCode()
        val locals = impl.m()
        val boxMaterialized = x1.a_2.c(impl, boxModifier)
        val constructor = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        j_2.H(impl, boxPolicy, g_2.f)
        j_2.H(impl, locals, g_2.e)
        j_2.w(impl, Integer.valueOf(hashCode), g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, boxMaterialized, g_2.d)
        // Price and quantity controls only for available products in stock
        if (product.isAvailable() && product.getCount().compareTo(BigDecimal.ZERO) > 0) {
            impl.e0(-1949015562)
            // The mask 0x3fe keeps bits 1 to 9, the product, onIncrease and onDecrease slots, and
            // drops bit 0. This works because ProductDetailsContent takes the same three arguments
            // in the same order.
            ProductDetailsContent(product, onIncrease, onDecrease, impl, dirty and 0x3fe)
            impl.r(false)
        } else {
            impl.e0(-1948807273)
            ProductFooterText(impl, 0)
            impl.r(false)
        }
        impl.r(true)
    } else {
        impl.X()
    }
    val restart = impl.u()
    if (restart != null) {
        restart.d = { nextComposer: p_2, force: Int -> ProductSummaryEntry(product, onIncrease, onDecrease, changed, nextComposer, force) }
    }
}

private fun ProductSummaryWrapper(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: p_2, force: Int): Unit {
    ProductSummaryContent(product, onIncrease, onDecrease, composer, j_2.K(changed or 1))
    return Unit
}

fun ProductCard(
    modifier: q_2?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    composer: p_2,
    changed: Int,
    defaults: Int
): Unit {
    val impl = composer as u_2
    impl.g0(2115359612)
    val modifierDefault = defaults and 1
    var modifierValue = modifier
    var dirty: Int
    // A defaulted modifier gets both slot bits (6) set here, because its real value is put in only
    // later, inside the run branch.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (impl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.g(product)) 32 else 16)
    }
    val onClickDefault = defaults and 4
    var onClickValue = onClick
    if (onClickDefault != 0) {
        // A defaulted callback gets both bits of its slot (0x180, 0xc00, 0x6000) rather than
        // calling impl.i on a value that is about to be replaced.
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.i(onClick)) 256 else 128)
    }
    val onIncreaseDefault = defaults and 8
    var onIncreaseValue = onIncrease
    if (onIncreaseDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.i(onIncrease)) 2048 else 1024)
    }
    val onDecreaseDefault = defaults and 0x10
    var onDecreaseValue = onDecrease
    if (onDecreaseDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.i(onDecrease)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.h(showRestricted)) 131072 else 65536)
    }
    // The mask 0x12493 takes one low bit per argument (2, 16, 128, 1024, 8192, 65536) plus bit 0.
    // The value 74898 is that sum without bit 0, so the body is skipped only when all six slots
    // match and bit 0 is clear.
    if (impl.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // Default values are put in only when the body runs. On the skip path the parameters stay
        // as they were passed.
        if (modifierDefault != 0) {
            modifierValue = x1.n_2.a
        }
        val empty = o_2.a
        if (onClickDefault != 0) {
            // Each default callback is built once: a new lambda is created and stored only when
            // the slot holds o_2.a, and later passes cast the stored one back. The three blocks
            // read the slots in a fixed order, so they must not be reordered or made conditional
            // on anything else.
            var remembered = impl.P()
            if (remembered == empty) {
                remembered = { id: Int, flag: Boolean -> blankContentWithFlag(id, flag) }
                impl.p0(remembered)
            }
            onClickValue = remembered as (Int, Boolean) -> Unit
        }
        if (onIncreaseDefault != 0) {
            var remembered = impl.P()
            if (remembered == empty) {
                remembered = { blankContentAlt() }
                impl.p0(remembered)
            }
            onIncreaseValue = remembered as () -> Unit
        }
        if (onDecreaseDefault != 0) {
            var remembered = impl.P()
            if (remembered == empty) {
                remembered = { blankContent() }
                impl.p0(remembered)
            }
            onDecreaseValue = remembered as () -> Unit
        }
        val surfaceColor = AppTheme.colors(impl, AppTheme.stableFlags).surface()
        productSurface(
            modifierValue,
            surfaceColor,
            null,
            16.0f,
            null,
            r1.e_2.e(-1269121547, { nextComposer: p_2, force: Int -> ProductLayoutEntry(onClickValue, product, showRestricted, onIncreaseValue, onDecreaseValue, nextComposer, force) }, impl),
            impl,
            (dirty and 0xe) or 0x30c00,
            20,
        )
    } else {
        impl.X()
    }
    val restart = impl.u()
    if (restart != null) {
        // The defaulted values are passed back with the same defaults mask. On a rerun the
        // remembered lambdas are read from their stored slots again.
        restart.d = { nextComposer: p_2, force: Int ->
            ProductCardEntry(modifierValue, product, onClickValue, onIncreaseValue, onDecreaseValue, showRestricted, changed, defaults, nextComposer, force)
        }
    }
}

private fun blankContentFlagged(id: Int, flag: Boolean): Unit {
    return Unit
}

private fun blankStateA(): Unit {
    return Unit
}

private fun blankStateB(): Unit {
    return Unit
}

private fun ProductLayout(
    onClick: ((Int, Boolean) -> Unit)?,
    product: StoreProduct,
    showRestricted: Boolean,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    composer: p_2,
    changed: Int
): Unit {
    // Bits 0 and 1 equal to exactly 2 is the only case that skips. Any other pattern, including
    // bit 0 set, runs the body.
    val shouldRun = (changed and 3) != 2
    val forceBit = changed and 1
    val impl = composer as u_2
    if (impl.U(forceBit, shouldRun)) {
        val remembered = impl.P()
        val empty = o_2.a
        val interactionSource = (if (remembered == empty) FragmentUtils.rememberInteractionSource(impl) else remembered) as i_2
        val indication = y4_2.a(0.0f, 6, 0L, true)
        // The handler is rebuilt when either onClick or product reports a change. Without this, a
        // stored lambda would invoke an old callback or report an old productId.
        val handlerChanged = impl.g(onClick) or impl.g(product)
        var clickHandler = impl.P()
        if (handlerChanged || clickHandler == empty) {
            // The forced unwrap throws on click if onClick is null. ProductCard puts in a no-op
            // lambda when the onClick default bit is set.
            clickHandler = { handleProductClick(onClick!!, product) }
            impl.p0(clickHandler)
        }
        val onCardClick = clickHandler as () -> Unit
        val companion = x1.n_2.a
        val clickable = b0.p_2.l(companion, interactionSource, indication, false, null, onCardClick, 28)
        val fillWidth = n2_2.c
        val boxModifier = clickable.f(fillWidth)
        val boxPolicy = t_2.d(x1.c_2.b, false)
        val hashCode = impl.T.hashCode()
        val locals = impl.m()
        val boxMaterialized = x1.a_2.c(impl, boxModifier)
        val constructor = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        val setPolicy = g_2.f
        j_2.H(impl, boxPolicy, setPolicy)
        val setLocals = g_2.e
        j_2.H(impl, locals, setLocals)
        val integer = Integer.valueOf(hashCode)
        val setHash = g_2.g
        j_2.w(impl, integer, setHash)
        val applyHash = g_2.h
        j_2.D(impl, applyHash)
        val setModifier = g_2.d
        j_2.H(impl, boxMaterialized, setModifier)
        val padding = 12.0f
        val columnModifier = h0.c_2.C(fillWidth, padding, 0.0f, 2)
        val columnPolicy = a0_2.a(h0.n_2.c, x1.c_2.n, impl, 0)
        val columnHashCode = impl.T.hashCode()
        val columnLocals = impl.m()
        val columnMaterialized = x1.a_2.c(impl, columnModifier)
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        j_2.H(impl, columnPolicy, setPolicy)
        j_2.H(impl, columnLocals, setLocals)
        FragmentUtils.emitNodeSet(columnHashCode, impl, setHash, impl, applyHash)
        j_2.H(impl, columnMaterialized, setModifier)
        // Passing 0 leaves every slot mask unset, so each child checks all of its arguments itself
        // on every pass.
        ProductPriceContent(product, showRestricted, impl, 0)
        ProductSummaryContent(product, onIncrease, onDecrease, impl, 0)
        impl.r(true)
        val badge = product.badge()
        if (badge == null) {
            impl.e0(-2001745536)
            impl.r(false)
        } else {
            impl.e0(-2001745535)
            Caption(h0.c_2.A(companion, padding), badge, impl, 6, 0)
            impl.r(false)
        }
        impl.r(true)
    } else {
        impl.X()
    }
    return Unit
}

private fun invokeProductHandler(onClick: (Int, Boolean) -> Unit, product: StoreProduct): Unit {
    // The callback receives the product id together with its restricted flag, so the receiver can
    // handle restricted products differently.
    onClick.invoke(product.productId(), product.isRestricted())
    return Unit
}

private fun ProductCardWrapper(
    modifier: q_2?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    changed: Int,
    defaults: Int,
    composer: p_2,
    force: Int
): Unit {
    ProductCard(modifier, product, onClick, onIncrease, onDecrease, showRestricted, composer, j_2.K(changed or 1), defaults)
    return Unit
}

private fun ProductFooterText(composer: p_2, changed: Int) {
    val impl = composer as u_2
    impl.g0(1631096040)
    // This function has no tracked arguments, so it runs whenever changed is non-zero and skips
    // only on exactly 0.
    if (impl.U(changed and 1, changed != 0)) {
        val boxModifier = n2_2.c(x1.n_2.a, 36.0f)
        val boxPolicy = t_2.d(x1.c_2.e, false)
        val hashCode = impl.T.hashCode()
        val locals = impl.m()
        val boxMaterialized = x1.a_2.c(impl, boxModifier)
        val constructor = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(constructor)
        } else {
            impl.s0()
        }
        j_2.H(impl, boxPolicy, g_2.f)
        j_2.H(impl, locals, g_2.e)
        j_2.w(impl, Integer.valueOf(hashCode), g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, boxMaterialized, g_2.d)
        val message = ProductStrings.outOfStock.let { com.bumptech.glide.d_2.x0(impl, it) }
        val theme = AppTheme
        val themeFlags = AppTheme.stableFlags
        val color = theme.colors(impl, themeFlags).textSecondary()
        styledText(null, message, theme.textStyles(impl, themeFlags).body(), null, 1, 0, color, 0, false, null, null, impl, 24576, 0, 1961)
        impl.r(true)
    } else {
        impl.X()
    }
    val restart = impl.u()
    if (restart != null) {
        restart.d = { nextComposer: p_2, force: Int -> blankContentEntry(changed, nextComposer, force) }
    }
}

private fun ProductFooterTextWrapper(changed: Int, composer: p_2, force: Int): Unit {
    ProductFooterText(composer, j_2.K(changed or 1))
    return Unit
}
