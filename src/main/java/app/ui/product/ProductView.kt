/*
 * Draws a product card in Jetpack Compose: a clickable surface holding an image and name, then
 * either price labels with a quantity stepper or an out-of-stock message, and an optional badge
 * caption. ProductCard resolves default arguments and hands productSurface a body that calls
 * ProductLayout, which stacks ProductPriceContent and ProductSummaryContent; the summary picks
 * ProductDetailsContent or ProductFooterText from availability and count. Each body with a restart
 * group builds a dirty mask from its caller's changed flags and skips when every argument reads as
 * unchanged and the composer allows skipping. Each then registers a restart lambda that re-enters
 * through a public entry function and a private wrapper that sets the force bit. Remembered slots
 * are read in a fixed order on every pass, so moving a rememberedValue call changes which stored
 * value each read gets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.product

import androidx.compose.ui.materializeModifier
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
import ui2.AppTheme
import app.ui.components3.StyledText as styledText
import icons.AppIcons
import app.util6.ThemeColorsHolder
import app.ui.y4_2
import f0.i_2
import app.ui.core.a0_2
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.q1_2
import app.ui.core.t_2
import app.core.j_2
import androidx.compose.runtime.Composer
import java.math.BigDecimal
import androidx.compose.ui.Modifier
import ui.layout.g_2

// Entry points called from the click, default and restart lambdas below.

fun handleProductClick(onClick: (Int, Boolean) -> Unit, product: StoreProduct): Unit {
    // ProductLayout's remembered click handler calls this; it ends in invokeProductHandler, which
    // reports the product's id and restricted flag to onClick.
    return invokeProductHandler(onClick, product)
}

/**
 * Restart target for ProductCard: passes the saved arguments, original changed flags and defaults
 * mask on to ProductCardWrapper.
 */
fun ProductCardEntry(
    modifier: Modifier?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    return ProductCardWrapper(modifier, product, onClick, onIncrease, onDecrease, showRestricted, changed, defaults, composer, force)
}

/**
 * Default onDecrease body that ProductCard remembers; it ends in blankStateA, which returns
 * without doing anything.
 */
fun blankContent(): Unit {
    return blankStateA()
}

/**
 * Default onClick body; blankContentFlagged ignores both the id and the flag.
 */
fun blankContentWithFlag(id: Int, flag: Boolean): Unit {
    return blankContentFlagged(id, flag)
}

/**
 * Restart target for ProductFooterText, reached with the changed flags of the pass that registered
 * it.
 */
fun blankContentEntry(changed: Int, composer: Composer, force: Int): Unit {
    return ProductFooterTextWrapper(changed, composer, force)
}

/**
 * Restart target for ProductSummaryContent; the wrapper adds the force bit before re-entering.
 */
fun ProductSummaryEntry(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: Composer, force: Int): Unit {
    return ProductSummaryWrapper(product, onIncrease, onDecrease, changed, composer, force)
}

/**
 * Default onIncrease body; blankStateB returns without doing anything.
 */
fun blankContentAlt(): Unit {
    return blankStateB()
}

/**
 * Restart target for ProductPriceContent, keeping the original changed flags.
 */
fun ProductPriceEntry(product: StoreProduct, showRestricted: Boolean, changed: Int, composer: Composer, force: Int): Unit {
    return ProductPriceWrapper(product, showRestricted, changed, composer, force)
}

/**
 * Restart target for ProductDetailsContent, keeping the original changed flags.
 */
fun ProductDetailsEntry(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: Composer, force: Int): Unit {
    return ProductDetailsWrapper(product, onIncrease, onDecrease, changed, composer, force)
}

/**
 * Called from the composable lambda that ProductCard passes to productSurface, with the surface's
 * composer and flags.
 */
fun ProductLayoutEntry(
    onClick: ((Int, Boolean) -> Unit)?,
    product: StoreProduct,
    showRestricted: Boolean,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    composer: Composer,
    changed: Int
): Unit {
    return ProductLayout(onClick, product, showRestricted, onIncrease, onDecrease, composer, changed)
}

/**
 * Draws the in-stock part of the card: a column holding a row of price labels, a price note and a
 * quantity stepper.
 */
private fun ProductDetailsContent(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(-37656601)
    // Each argument owns a pair of bits in the changed mask
    val dirty: Int
    // Bits already set in changed by the caller are kept as they are. Otherwise the slot gets 4 or
    // 2 depending on impl.changed(product).
    if ((changed and 6) == 0) {
        // Worked example: with changed = 0 and an unchanged product, dirty becomes 2; a changed
        // product gives 4.
        val productBits = if (impl.changed(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    var dirtyAll = dirty
    if ((changed and 0x30) == 0) {
        // Lambdas are compared by identity through changedInstance, so a newly allocated callback
        // counts as changed even if it behaves the same.
        dirtyAll = dirtyAll or (if (impl.changedInstance(onIncrease)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirtyAll = dirtyAll or (if (impl.changedInstance(onDecrease)) 256 else 128)
    }
    // Skipping needs dirtyAll masked by 0x93 to equal 146 = 2 + 16 + 128: every slot marked
    // unchanged and the force bit 0 clear. With the force bit set the masked value is 147, so the
    // body reruns.
    if (((dirtyAll and 0x93) != 146 || !impl.skipping)) {
        // Only the product slot bits (mask 0xe) go to priceLabels, so it reuses this body's change
        // information for product.
        val labels = Breadcrumb.priceLabels(product, impl, dirtyAll and 0xe)
        val columnModifier = h0.c_2.E(n2_2.c, 0.0f, 4.0f, 0.0f, 0.0f, 13)
        val columnPolicy = a0_2.a(h0.n_2.d, androidx.compose.ui.Alignment.Start, impl, 6)
        val hashCode = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val columnMaterialized = impl.materializeModifier(columnModifier)
        val constructor = g_2.b
        // Emits the column's layout node: a new one while inserting, otherwise the existing node
        // is reused, and then its policy, locals, key hash and modifier are written. The endNode
        // after the stepper closes it.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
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
        val rowPolicy = h2_2.a(h0.n_2.a, androidx.compose.ui.Alignment.Top, impl, 0)
        val rowHashCode = impl.compoundKeyHash
        val rowLocals = impl.currentCompositionLocalMap
        val rowMaterialized = impl.materializeModifier(weightModifier)
        // The nested row reuses the column's constructor and setter values; the endNode after the
        // trailing label closes it, so the note and stepper land in the column, not the row.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j_2.H(impl, rowPolicy, setPolicy)
        j_2.H(impl, rowLocals, setLocals)
        FragmentUtils.emitNodeSet(rowHashCode, impl, setHash, impl, applyHash)
        j_2.H(impl, rowMaterialized, setModifier)
        val leadingLabel = labels.first
        val companion = androidx.compose.ui.Modifier
        // Each branch has its own replace-group key, so when the leading label appears or
        // disappears the label and icon slots are not matched against the empty branch.
        if (leadingLabel == null) {
            impl.startReplaceGroup(-155639864)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(-155639863)
            val leadingTheme = AppTheme
            val leadingFlags = AppTheme.stableFlags
            val leadingColor = leadingTheme.colors(impl, leadingFlags).textPrimary()
            styledText(null, leadingLabel, leadingTheme.textStyles(impl, leadingFlags).body(), null, 0, 0, leadingColor, 0, false, null, null, impl, 0, 0, 1977)
            val iconSize = n2_2.j(companion, 11.0f)
            val iconPadding = 1.0f
            val iconModifier = h0.c_2.E(h0.c_2.C(iconSize, iconPadding, 0.0f, 2), 0.0f, iconPadding, 0.0f, 0.0f, 13)
            val icon = androidx.compose.ui.res.painterResource(AppIcons.labelIcon())
            val iconTint = leadingTheme.colors(impl, leadingFlags).iconTint()
            androidx.compose.foundation.Image(icon, contentDescription = null, modifier = iconModifier, colorFilter = e2.n_2(iconTint, 5))
            impl.endReplaceGroup()
        }
        // The trailing label is drawn on every pass, after the optional leading label and icon.
        val trailingLabel = labels.second
        val theme = AppTheme
        val themeFlags = AppTheme.stableFlags
        val textColor = theme.colors(impl, themeFlags).textPrimary()
        styledText(null, trailingLabel, theme.textStyles(impl, themeFlags).body(), null, 0, 0, textColor, 0, false, null, null, impl, 0, 0, 1977)
        impl.endNode()
        // Note and stepper follow the row inside the column.
        val noteText = Breadcrumb.noteText(product)
        PriceNote.show(null, Breadcrumb.noteValue(product), noteText, impl, 0, 1)
        val stepperModifier = n2_2.c(h0.c_2.E(companion, 0.0f, 8.0f, 0.0f, 0.0f, 13), 36.0f)
        val quantity = product.quantity()
        val quantityUnit = product.quantityUnit()
        val editable = product.isQuantityEditable()
        val withinLimit = isWithinLimit(product)
        val limitColor = ErrorDefaults.defaultColor
        // Shifting by 9 moves the onIncrease bits (0x70) into 0xe000 and the onDecrease bits
        // (0x380) into 0x70000. An unchanged onIncrease (16) becomes 8192, and an unchanged
        // onDecrease (128) becomes 65536.
        val shifted = dirtyAll shl 9
        showProductQuantity(stepperModifier, editable, quantity, quantityUnit, onIncrease, onDecrease, null, withinLimit, limitColor, impl, (0xe000 and shifted) or 6 or (shifted and 0x70000), 64)
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise the
    // lambda reruns this body through ProductDetailsEntry with the original changed, not the
    // computed dirty mask.
    val restart = impl.endRestartGroup()
    if (restart != null) {
        restart.updateScope({ nextComposer: Composer, force: Int -> ProductDetailsEntry(product, onIncrease, onDecrease, changed, nextComposer, force) })
    }
}

/**
 * updateChangedFlags(changed or 1) sets the force bit, so a restarted pass fails the skip test and
 * redraws the body.
 */
private fun ProductDetailsWrapper(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: Composer, force: Int): Unit {
    ProductDetailsContent(product, onIncrease, onDecrease, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}

/**
 * Draws the product image and name at the top of the card.
 */
private fun ProductPriceContent(product: StoreProduct, showRestricted: Boolean, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(851825394)
    var dirty: Int
    if ((changed and 6) == 0) {
        val productBits = if (impl.changed(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(showRestricted)) 32 else 16)
    }
    // Skips only when dirty masked by 0x13 equals 18 = 2 + 16, meaning product and showRestricted
    // are unchanged and the force bit is clear.
    if (((dirty and 0x13) != 18 || !impl.skipping)) {
        val placeholder: androidx.compose.ui.graphics.painter.Painter
        // Restricted products get their own placeholder painter, whether or not their image is
        // shown.
        if (product.isRestricted()) {
            impl.startReplaceGroup(2063656817)
            placeholder = androidx.compose.ui.res.painterResource(ProductImages.restrictedPlaceholder)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(2063725358)
            placeholder = androidx.compose.ui.res.painterResource(ProductImages.placeholder)
            impl.endReplaceGroup()
        }
        val companion = androidx.compose.ui.Modifier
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
        impl.skipToGroupEnd()
    }
    val restart = impl.endRestartGroup()
    if (restart != null) {
        restart.updateScope({ nextComposer: Composer, force: Int -> ProductPriceEntry(product, showRestricted, changed, nextComposer, force) })
    }
}

private fun ProductPriceWrapper(product: StoreProduct, showRestricted: Boolean, changed: Int, composer: Composer, force: Int): Unit {
    ProductPriceContent(product, showRestricted, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}

/**
 * Bottom-aligned box that holds either the price details or the out-of-stock text.
 */
private fun ProductSummaryContent(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(740470709)
    var dirty: Int
    if ((changed and 6) == 0) {
        val productBits = if (impl.changed(product)) 4 else 2
        dirty = productBits or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(onIncrease)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onDecrease)) 256 else 128)
    }
    // Same skip rule as ProductDetailsContent: 146 means all three slots are unchanged and the
    // force bit is clear.
    if (((dirty and 0x93) != 146 || !impl.skipping)) {
        val boxModifier = h0.c_2.E(n2_2.c(androidx.compose.ui.Modifier, 132.0f), 0.0f, 0.0f, 0.0f, 16.0f, 7)
        val boxPolicy = t_2.d(androidx.compose.ui.Alignment.BottomStart, false)
        val hashCode = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val boxMaterialized = impl.materializeModifier(boxModifier)
        val constructor = g_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j_2.H(impl, boxPolicy, g_2.f)
        j_2.H(impl, locals, g_2.e)
        j_2.w(impl, Integer.valueOf(hashCode), g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, boxMaterialized, g_2.d)
        // Price and quantity controls only for available products in stock
        if (product.isAvailable() && product.getCount().compareTo(BigDecimal.ZERO) > 0) {
            impl.startReplaceGroup(-1949015562)
            // Masking with 0x3fe drops the force bit and keeps the three slots, which line up
            // because the callee takes the same arguments in the same order. For example, 147
            // becomes 146.
            ProductDetailsContent(product, onIncrease, onDecrease, impl, dirty and 0x3fe)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(-1948807273)
            // Flags of 0 let the footer text skip whenever the composer is skipping.
            ProductFooterText(impl, 0)
            impl.endReplaceGroup()
        }
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val restart = impl.endRestartGroup()
    if (restart != null) {
        restart.updateScope({ nextComposer: Composer, force: Int -> ProductSummaryEntry(product, onIncrease, onDecrease, changed, nextComposer, force) })
    }
}

private fun ProductSummaryWrapper(product: StoreProduct, onIncrease: (() -> Unit)?, onDecrease: (() -> Unit)?, changed: Int, composer: Composer, force: Int): Unit {
    ProductSummaryContent(product, onIncrease, onDecrease, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}

/**
 * Top-level card: resolves the omitted arguments, then draws ProductLayout inside a themed
 * surface.
 */
fun ProductCard(
    modifier: Modifier?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
): Unit {
    val impl = composer as Composer
    impl.startRestartGroup(2115359612)
    // Defaults bits: 1 is modifier, 4 is onClick, 8 is onIncrease and 0x10 is onDecrease. Product
    // and showRestricted have no default bit and are always read from the arguments.
    val modifierDefault = defaults and 1
    var modifierValue = modifier
    var dirty: Int
    if (modifierDefault != 0) {
        // A defaulted argument has both bits of its slot set (6, 0x180, 0xc00, 0x6000), so it
        // passes the skip test as unchanged.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(product)) 32 else 16)
    }
    val onClickDefault = defaults and 4
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClick)) 256 else 128)
    }
    val onIncreaseDefault = defaults and 8
    var onIncreaseValue = onIncrease
    if (onIncreaseDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onIncrease)) 2048 else 1024)
    }
    val onDecreaseDefault = defaults and 0x10
    var onDecreaseValue = onDecrease
    if (onDecreaseDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onDecrease)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.changed(showRestricted)) 131072 else 65536)
    }
    // 74898 = 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged mark for all six slots with the
    // force bit clear.
    if (((0x12493 and dirty) != 74898 || !impl.skipping)) {
        // Defaults are substituted only on a pass that runs the body. On a skipped pass the values
        // stay as passed, and the restart lambda resends the defaults mask so they are resolved
        // again.
        if (modifierDefault != 0) {
            modifierValue = androidx.compose.ui.Modifier
        }
        val empty = Composer.Empty
        if (onClickDefault != 0) {
            // Each default callback is built once: a new lambda is created and stored only when
            // the slot holds Composer.Empty, and later passes cast the stored one back. The three blocks
            // read the slots in a fixed order, so they must not be reordered or made conditional
            // on anything else.
            var remembered = impl.rememberedValue()
            if (remembered == empty) {
                remembered = { id: Int, flag: Boolean -> blankContentWithFlag(id, flag) }
                impl.updateRememberedValue(remembered)
            }
            onClickValue = remembered as (Int, Boolean) -> Unit
        }
        if (onIncreaseDefault != 0) {
            var remembered = impl.rememberedValue()
            if (remembered == empty) {
                remembered = { blankContentAlt() }
                impl.updateRememberedValue(remembered)
            }
            onIncreaseValue = remembered as () -> Unit
        }
        if (onDecreaseDefault != 0) {
            var remembered = impl.rememberedValue()
            if (remembered == empty) {
                remembered = { blankContent() }
                impl.updateRememberedValue(remembered)
            }
            onDecreaseValue = remembered as () -> Unit
        }
        val surfaceColor = AppTheme.colors(impl, AppTheme.stableFlags).surface()
        // The surface body is a composable lambda that captures the resolved callbacks and calls
        // ProductLayoutEntry. Of this card's dirty bits, only the modifier slot (mask 0xe) is
        // forwarded.
        productSurface(
            modifierValue,
            surfaceColor,
            null,
            16.0f,
            null,
            androidx.compose.runtime.internal.composableLambda(impl, -1269121547, true, { nextComposer: Composer, force: Int -> ProductLayoutEntry(onClickValue, product, showRestricted, onIncreaseValue, onDecreaseValue, nextComposer, force) }),
            impl,
            (dirty and 0xe) or 0x30c00,
            20,
        )
    } else {
        impl.skipToGroupEnd()
    }
    val restart = impl.endRestartGroup()
    if (restart != null) {
        // Reruns the card through ProductCardEntry with the original changed flags and defaults
        // mask.
        restart.updateScope({ nextComposer: Composer, force: Int ->
            ProductCardEntry(modifierValue, product, onClickValue, onIncreaseValue, onDecreaseValue, showRestricted, changed, defaults, nextComposer, force)
        })
    }
}

/**
 * These three bodies do nothing; they back the default callbacks.
 */
private fun blankContentFlagged(id: Int, flag: Boolean): Unit {
    return Unit
}

private fun blankStateA(): Unit {
    return Unit
}

private fun blankStateB(): Unit {
    return Unit
}

/**
 * Has no restart group of its own; recomposition reaches it through the surface's composable
 * lambda.
 */
private fun ProductLayout(
    onClick: ((Int, Boolean) -> Unit)?,
    product: StoreProduct,
    showRestricted: Boolean,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    composer: Composer,
    changed: Int
): Unit {
    // The body runs unless the flags are exactly "skippable and not forced" (low bits equal 2) and
    // the composer is skipping.
    val shouldRun = (changed and 3) != 2
    val forceBit = changed and 1
    val impl = composer as Composer
    if ((shouldRun || !impl.skipping)) {
        // The first slot holds the interaction source; on an empty slot one is obtained from
        // FragmentUtils.rememberInteractionSource.
        val remembered = impl.rememberedValue()
        val empty = Composer.Empty
        val interactionSource = (if (remembered == empty) FragmentUtils.rememberInteractionSource(impl) else remembered) as i_2
        val indication = y4_2.a(0.0f, 6, 0L, true)
        // The click handler is rebuilt when onClick or product changes, or when its slot is still
        // empty. It is stored back so later passes reuse the same instance.
        val handlerChanged = impl.changed(onClick) or impl.changed(product)
        var clickHandler = impl.rememberedValue()
        if (handlerChanged || clickHandler == empty) {
            clickHandler = { handleProductClick(onClick!!, product) }
            impl.updateRememberedValue(clickHandler)
        }
        val onCardClick = clickHandler as () -> Unit
        val companion = androidx.compose.ui.Modifier
        val clickable = b0.p_2.l(companion, interactionSource, indication, false, null, onCardClick, 28)
        val fillWidth = n2_2.c
        // The whole card area is clickable and fills the available width.
        val boxModifier = clickable.f(fillWidth)
        val boxPolicy = t_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val hashCode = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val boxMaterialized = impl.materializeModifier(boxModifier)
        val constructor = g_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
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
        // The column stacks the image and name section over the summary section; the badge follows
        // the column inside the outer box.
        val columnPolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, impl, 0)
        val columnHashCode = impl.compoundKeyHash
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = impl.materializeModifier(columnModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j_2.H(impl, columnPolicy, setPolicy)
        j_2.H(impl, columnLocals, setLocals)
        FragmentUtils.emitNodeSet(columnHashCode, impl, setHash, impl, applyHash)
        j_2.H(impl, columnMaterialized, setModifier)
        // Both children get flags 0 and compare their own arguments to decide whether to skip.
        ProductPriceContent(product, showRestricted, impl, 0)
        ProductSummaryContent(product, onIncrease, onDecrease, impl, 0)
        impl.endNode()
        // The badge caption is drawn only for a non-null badge, with separate group keys per
        // branch.
        val badge = product.badge()
        if (badge == null) {
            impl.startReplaceGroup(-2001745536)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(-2001745535)
            Caption(h0.c_2.A(companion, padding), badge, impl, 6, 0)
            impl.endReplaceGroup()
        }
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    return Unit
}

/**
 * The caller receives the product id together with its restricted flag.
 */
private fun invokeProductHandler(onClick: (Int, Boolean) -> Unit, product: StoreProduct): Unit {
    onClick.invoke(product.productId(), product.isRestricted())
    return Unit
}

private fun ProductCardWrapper(
    modifier: Modifier?,
    product: StoreProduct,
    onClick: ((Int, Boolean) -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    showRestricted: Boolean,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    // Adds the force bit before calling ProductCard, so the restarted card is redrawn rather than
    // skipped.
    ProductCard(modifier, product, onClick, onIncrease, onDecrease, showRestricted, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    return Unit
}

/**
 * Fixed out-of-stock message, shown when the product is unavailable or its count is not above
 * zero.
 */
private fun ProductFooterText(composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(1631096040)
    // With no arguments, any nonzero flag forces a redraw, such as the force bit added by
    // ProductFooterTextWrapper.
    if ((changed != 0 || !impl.skipping)) {
        val boxModifier = n2_2.c(androidx.compose.ui.Modifier, 36.0f)
        val boxPolicy = t_2.d(androidx.compose.ui.Alignment.CenterStart, false)
        val hashCode = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val boxMaterialized = impl.materializeModifier(boxModifier)
        val constructor = g_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j_2.H(impl, boxPolicy, g_2.f)
        j_2.H(impl, locals, g_2.e)
        j_2.w(impl, Integer.valueOf(hashCode), g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, boxMaterialized, g_2.d)
        // The message comes from a string resource, with the theme's secondary text color.
        val message = ProductStrings.outOfStock.let { androidx.compose.ui.res.stringResource(it) }
        val theme = AppTheme
        val themeFlags = AppTheme.stableFlags
        val color = theme.colors(impl, themeFlags).textSecondary()
        styledText(null, message, theme.textStyles(impl, themeFlags).body(), null, 1, 0, color, 0, false, null, null, impl, 24576, 0, 1961)
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val restart = impl.endRestartGroup()
    if (restart != null) {
        // The restart lambda carries the original changed flags; the wrapper adds the force bit on
        // re-entry.
        restart.updateScope({ nextComposer: Composer, force: Int -> blankContentEntry(changed, nextComposer, force) })
    }
}

private fun ProductFooterTextWrapper(changed: Int, composer: Composer, force: Int): Unit {
    // Setting bit 0 makes changed nonzero, so the restarted footer always redraws.
    ProductFooterText(composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    return Unit
}
