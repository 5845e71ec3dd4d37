/*
 * Renders one cart line as a clickable card. CartItemCard resolves omitted callbacks and builds an
 * outer box and column. In that column it places ClickableCardView, whose content is a
 * CardContentLambda built from the item and three callbacks, and then a themed separator.
 * clickableCardContent takes those same values and lays out an optional reason row. Below that is
 * a row holding CartItemImage and a details column with the name, prices and a quantity stepper
 * colored by cartStepperColors. Each composable packs per-parameter change state into
 * changed/dirty integers and skips its body when no slot reports a change; the restart functions
 * re-enter with bit 0 set so the next pass cannot skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CartItemCardKt")

package app.cartui

import androidx.compose.ui.materializeModifier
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
import androidx.compose.runtime.Composer
import java.math.BigDecimal
import price.format.PriceFormattingKt
import app.combinators.c_2
import androidx.compose.ui.Modifier

/**
 * Returns Unit and does nothing else, and so do the other no-op functions below.
 */
fun noOpCardClick(): Unit {
    return Unit
}

fun restartCartItemImage(
    imageUrl: String?,
    badgeText: String?,
    modifier: Modifier?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    // Reorders the arguments into CartItemImage's modifier-first order and sets bit 0 of changed;
    // that bit is inside CartItemImage's 0x93 mask but clear in its 146 target, so the re-entered
    // call always runs its body.
    CartItemImage(modifier, imageUrl, badgeText, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    return Unit
}

fun noOpIncrease(): Unit {
    return Unit
}

fun noOpDecrease(): Unit {
    return Unit
}

fun noOpReasonClick(): Unit {
    return Unit
}

fun restartCartItemCard(
    modifier: Modifier?,
    cartItem: CartItem,
    onClick: Function0<Any?>?,
    onIncrease: Function0<Any?>?,
    onDecrease: Function0<Any?>?,
    onReasonClick: Function0<Any?>?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    // Sets bit 0 of changed before re-entering CartItemCard; that bit is in the 0x12493 mask but
    // clear in 74898, so the skip test fails and the card recomposes.
    CartItemCard(modifier, cartItem, onClick, onIncrease, onDecrease, onReasonClick, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    return Unit
}

/**
 * defaults marks omitted parameters: 1 modifier, 4 onClick, 8 onIncrease, 0x10 onDecrease, 0x20
 * onReasonClick, and cartItem has none. changed holds caller-known change state in slots three
 * bits apart: 0x6, 0x30, 0x180, 0xc00, 0x6000, 0x30000.
 */
fun CartItemCard(
    modifier: Modifier?,
    cartItem: CartItem,
    onClick: Function0<Any?>?,
    onIncrease: Function0<Any?>?,
    onDecrease: Function0<Any?>?,
    onReasonClick: Function0<Any?>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-2067583785)
    val modifierDefault = defaults and 1
    var dirty: Int
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        // An omitted modifier is marked 6 so it reads as unchanged. Otherwise, when the caller
        // left the slot at 0, the composer compares the value and records 4 for different or 2 for
        // equal, and a nonzero caller value is kept as is.
        dirty = changed or 6
        resolvedModifier = modifier
    } else if ((changed and 6) == 0) {
        resolvedModifier = modifier
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        resolvedModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // cartItem's slot is 0x30: 32 when the composer sees a different value, 16 when equal.
        dirty = dirty or (if (composerImpl.changed(cartItem)) 32 else 16)
    }
    val clickDefault = defaults and 4
    if (clickDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        // Lambdas are compared by instance via changedInstance, so a callback freshly allocated on
        // every recomposition yields 256 and prevents skipping.
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    val increaseDefault = defaults and 8
    var increase: Function0<Any?>?
    if (increaseDefault != 0) {
        dirty = dirty or 0xc00
        increase = onIncrease
    } else if ((changed and 0xc00) == 0) {
        increase = onIncrease
        dirty = dirty or (if (composerImpl.changedInstance(onIncrease)) 2048 else 1024)
    } else {
        increase = onIncrease
    }
    val decreaseDefault = defaults and 0x10
    var decrease: Function0<Any?>?
    if (decreaseDefault != 0) {
        dirty = dirty or 0x6000
        decrease = onDecrease
    } else if ((changed and 0x6000) == 0) {
        decrease = onDecrease
        dirty = dirty or (if (composerImpl.changedInstance(onDecrease)) 16384 else 8192)
    } else {
        decrease = onDecrease
    }
    val reasonClickDefault = defaults and 0x20
    var reasonClick: Function0<Any?>?
    if (reasonClickDefault != 0) {
        dirty = dirty or 0x30000
        reasonClick = onReasonClick
    } else if ((0x30000 and changed) == 0) {
        reasonClick = onReasonClick
        dirty = dirty or (if (composerImpl.changedInstance(onReasonClick)) 131072 else 65536)
    } else {
        reasonClick = onReasonClick
    }
    var click: Function0<Any?>?
    if (((dirty and 0x12493) != 74898 || !composerImpl.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            // The default modifier is substituted only on the composing path; on the skip path
            // resolvedModifier keeps the caller's value for the restart lambda.
            resolvedModifier = companion
        }
        // Missing callbacks are replaced by remembered no-op lambdas
        val empty = Composer.Empty
        if (clickDefault != 0) {
            // rememberedValue returns Composer.Empty on first composition, so the lambda is
            // created once and stored, and later passes reuse that instance. These remembered
            // slots are read in a fixed order, so inserting or reordering a block shifts which
            // cached value each one receives.
            var cached = composerImpl.rememberedValue()
            if (cached === empty) {
                cached = CartDefaultLambda(2)
                composerImpl.updateRememberedValue(cached)
            }
            click = cached as Function0<Any?>
        } else {
            click = onClick
        }
        if (increaseDefault != 0) {
            var cached = composerImpl.rememberedValue()
            if (cached === empty) {
                cached = CartDefaultLambda(3)
                composerImpl.updateRememberedValue(cached)
            }
            increase = cached as Function0<Any?>
        }
        if (decreaseDefault != 0) {
            var cached = composerImpl.rememberedValue()
            if (cached === empty) {
                cached = CartDefaultLambda(4)
                composerImpl.updateRememberedValue(cached)
            }
            decrease = cached as Function0<Any?>
        }
        if (reasonClickDefault != 0) {
            var cached = composerImpl.rememberedValue()
            if (cached === empty) {
                cached = CartDefaultLambda(5)
                composerImpl.updateRememberedValue(cached)
            }
            reasonClick = cached as Function0<Any?>
        }
        // The outer box uses the resolved modifier. The five ComposeUiNode setter calls that
        // follow apply policy, locals, key hash and modifier to the node just created or reused,
        // before any child is emitted.
        val boxModifier = n2_2.q(resolvedModifier, null, 3)
        val boxPolicy = t_2.d(c_2.b, false)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxMaterialized = composerImpl.materializeModifier(boxModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // inserting is true on first composition, so a new layout node is made; on later passes
        // the existing node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        j1.j_2.H(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        j1.j_2.H(composerImpl, boxLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        j1.j_2.w(composerImpl, boxKeyHash, setKeyHash)
        val applyKeyHash = x2.g_2.h
        j1.j_2.D(composerImpl, applyKeyHash)
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        j1.j_2.H(composerImpl, boxMaterialized, setModifier)
        // Inner column built from h0.n_2.c and c_2.n on the bare Modifier companion; it holds the
        // card and the separator in that order.
        val columnPolicy = a0_2.a(h0.n_2.c, c_2.n, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = composerImpl.materializeModifier(companion)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, columnPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, columnLocals, setLocals)
        h0_2.x(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, columnMaterialized, setModifier)
        // The card gets the resolved click and a composableLambda keyed 42354829 over cartItem,
        // reasonClick, increase and decrease. ((dirty shr 3) and 0x70) moves onClick's 0x180 slot
        // down to 0x30, the card's second-parameter slot, so an equal click (128) arrives as 16
        // and the card can skip as well.
        ClickableCardViewKt.ClickableCardView(
            null, click, 0L, null, 0, false, null,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 42354829, true, CardContentLambda(cartItem, reasonClick, increase, decrease)),
            composerImpl,
            ((dirty shr 3) and 0x70) or 0xd86000,
            45
        )
        // Emitted after the card in the same column, in the theme's divider color.
        f1_2.e(
            h0.c_2.C(companion, 16f, 0.0f, 2),
            AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).divider(),
            0.0f,
            0.0f,
            composerImpl,
            6,
            12
        )
        // The two endNode calls close the column and then the box, matching the two
        // startReusableNode calls in reverse.
        composerImpl.endNode()
        composerImpl.endNode()
    } else {
        // On skip, no defaults are resolved: click takes the caller's onClick and the other
        // callbacks keep their parameter values for the restart lambda.
        composerImpl.skipToGroupEnd()
        click = onClick
    }
    // endRestartGroup returns null when nothing read in this group can invalidate it. Otherwise
    // the scope gets a RestartLambda carrying the original changed and defaults, so a restart
    // repeats the same call.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartLambda(resolvedModifier, cartItem, click, increase, decrease, reasonClick, changed, defaults, 10))
    }
}

fun clickableCardContent(
    cartItem: CartItem,
    onReasonClick: Function0<Any?>?,
    onIncrease: Function0<Any?>?,
    onDecrease: Function0<Any?>?,
    cardScope: w_2,
    composer: Composer,
    changed: Int
): Unit {
    val centerVertically = c_2.k
    // The body runs unless (changed and 0x11) is exactly 16 and the composer is skipping. For
    // example, changed 16 with skipping true skips, while 17 or 0 composes.
    val shouldCompose = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as Composer
    if ((shouldCompose || !composerImpl.skipping)) {
        val padding = 16f
        val companion = Modifier
        // Outer column: the details below are stacked in it, the reason row first and then the
        // main row.
        val outerModifier = h0.c_2.E(companion, padding, padding, padding, 0.0f, 8)
        val arrangementTop = h0.n_2.c
        val alignStart = c_2.n
        val outerPolicy = a0_2.a(arrangementTop, alignStart, composerImpl, 0)
        val outerKeyHash = composerImpl.compoundKeyHash
        val outerLocals = composerImpl.currentCompositionLocalMap
        val outerMaterialized = composerImpl.materializeModifier(outerModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        j1.j_2.H(composerImpl, outerPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        j1.j_2.H(composerImpl, outerLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        j1.j_2.w(composerImpl, outerKeyHash, setKeyHash)
        val applyKeyHash = x2.g_2.h
        j1.j_2.D(composerImpl, applyKeyHash)
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        j1.j_2.H(composerImpl, outerMaterialized, setModifier)
        // The reason row exists only when formatSizeLabel returns non-null. The two branches use
        // distinct replace-group keys (…986 and …987), so switching between them discards the old
        // slots instead of reusing them.
        val reasonLabel = PriceFormattingKt.formatSizeLabel(cartItem, composerImpl, 0)
        val rowScope = l2_2.a
        if (reasonLabel == null) {
            composerImpl.startReplaceGroup(874195986)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(874195987)
            val reasonRowPolicy = h2_2.a(h0.n_2.a, centerVertically, composerImpl, 0)
            val reasonRowKeyHash = composerImpl.compoundKeyHash
            val reasonRowLocals = composerImpl.currentCompositionLocalMap
            val reasonRowMaterialized = composerImpl.materializeModifier(companion)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            j1.j_2.H(composerImpl, reasonRowPolicy, setMeasurePolicy)
            j1.j_2.H(composerImpl, reasonRowLocals, setLocals)
            h0_2.x(reasonRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            j1.j_2.H(composerImpl, reasonRowMaterialized, setModifier)
            // A 0.25f weighted Spacer before the 0.75f label gives the same split as the image and
            // details in the main row, so the label lines up with the details column.
            androidx.compose.foundation.layout.Spacer(rowScope.a(companion, 0.25f, true))
            // onReasonClick is passed through to ReasonText as its click handler.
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
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
        }
        val mainRowModifier = h0.c_2.E(companion, 0.0f, 0.0f, 0.0f, padding, 7)
        val mainRowPolicy = h2_2.a(h0.n_2.a, centerVertically, composerImpl, 0)
        val mainRowKeyHash = composerImpl.compoundKeyHash
        val mainRowLocals = composerImpl.currentCompositionLocalMap
        val mainRowMaterialized = composerImpl.materializeModifier(mainRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, mainRowPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, mainRowLocals, setLocals)
        h0_2.x(mainRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, mainRowMaterialized, setModifier)
        // The image takes the 0.25f share, shows cartItem.imagePath and uses cartItem.label as its
        // badge. changed and defaults are both 0, so CartItemImage compares every argument itself.
        CartItemImage(rowScope.a(companion, 0.25f, true), cartItem.imagePath, cartItem.label, composerImpl, 0, 0)
        val detailsWeight = rowScope.a(companion, 0.75f, true)
        val smallPadding = 8f
        val detailsModifier = h0.c_2.E(detailsWeight, smallPadding, 0.0f, 0.0f, 0.0f, 14)
        val detailsPolicy = a0_2.a(arrangementTop, alignStart, composerImpl, 0)
        val detailsKeyHash = composerImpl.compoundKeyHash
        val detailsLocals = composerImpl.currentCompositionLocalMap
        val detailsMaterialized = composerImpl.materializeModifier(detailsModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, detailsPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, detailsLocals, setLocals)
        h0_2.x(detailsKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, detailsMaterialized, setModifier)
        // Item name in the theme's title typography.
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
        // Price row: prices on one side, the stepper on the other, arranged by h0.n_2.g.
        val priceRowModifier = h0.c_2.E(h0.c_2.r(n2_2.a, l1_2.Min), 0.0f, smallPadding, 0.0f, 0.0f, 13)
        val priceRowPolicy = h2_2.a(h0.n_2.g, centerVertically, composerImpl, 6)
        val priceRowKeyHash = composerImpl.compoundKeyHash
        val priceRowLocals = composerImpl.currentCompositionLocalMap
        val priceRowMaterialized = composerImpl.materializeModifier(priceRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, priceRowPolicy, setMeasurePolicy)
        j1.j_2.H(composerImpl, priceRowLocals, setLocals)
        h0_2.x(priceRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        j1.j_2.H(composerImpl, priceRowMaterialized, setModifier)
        // Current and old prices both come from PriceFormattingKt and are handed to CartPrice
        // together.
        val oldPrice = PriceFormattingKt.formatOldPrice(cartItem)
        CartPriceKt.CartPrice(null, PriceFormattingKt.formatPrice(cartItem), oldPrice, composerImpl, 0, 1)
        val stepperModifier = n2_2.c(n2_2.n(companion, 140f), 36f)
        val price: BigDecimal = cartItem.price
        val unitName = cartItem.unitName
        // Slots are three bits wide, so (CheckoutColors.stableFlags shl 18) targets the seventh
        // argument, the colors from cartStepperColors; the 6 marks the modifier slot.
        // countLimit(cartItem) is passed as the stepper's limit.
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
        // Skipped: the nodes emitted earlier stay as they are.
        composerImpl.skipToGroupEnd()
    }
    return Unit
}

/**
 * defaults bit 1 marks an omitted modifier and bit 4 an omitted badgeText. imageUrl has slot 0x30
 * and badgeText has slot 0x180.
 */
private fun CartItemImage(
    modifier: Modifier?,
    imageUrl: String?,
    badgeText: String?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(896433703)
    val modifierDefault = defaults and 1
    var dirty: Int
    var resolvedModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        resolvedModifier = modifier
    } else if ((changed and 6) == 0) {
        resolvedModifier = modifier
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        resolvedModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(imageUrl)) 32 else 16)
    }
    val badgeDefault = defaults and 4
    var badge: String?
    if (badgeDefault != 0) {
        dirty = dirty or 0x180
        badge = badgeText
    } else if ((changed and 0x180) == 0) {
        badge = badgeText
        dirty = dirty or (if (composerImpl.changed(badgeText)) 256 else 128)
    } else {
        badge = badgeText
    }
    // 0x93 keeps bit 0 and the low bits 0x2, 0x10, 0x80, and 146 = 2+16+128. Example: a new
    // imageUrl gives 32 in its slot, the masked value falls to 130, and the image recomposes.
    if (((dirty and 0x93) != 146 || !composerImpl.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            resolvedModifier = companion
        }
        // An omitted badge resolves to null, which takes the no-caption branch below.
        if (badgeDefault != 0) {
            badge = null
        }
        val boxModifier = h0.c_2.j(resolvedModifier, 1.0f)
        val boxPolicy = t_2.d(c_2.b, false)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxMaterialized = composerImpl.materializeModifier(boxModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j1.j_2.H(composerImpl, boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composerImpl, boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composerImpl, boxKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composerImpl, x2.g_2.h)
        j1.j_2.H(composerImpl, boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val placeholderColor = Palette.instance.placeholderBackground()
        val placeholder = androidx.compose.ui.res.painterResource(Drawables.cartItemPlaceholder)
        // (dirty and 0x70) forwards imageUrl's slot as is, since imageUrl is also AsyncImage's
        // second argument. The placeholder color and painter come from Palette and Drawables.
        AsyncImageKt.AsyncImage(
            null, imageUrl, null, v2.g_2.b, 0, placeholderColor, placeholder,
            null, null, null, null, null, null, 0, composerImpl,
            (dirty and 0x70) or 0x200c00, 0, 16277
        )
        // Distinct replace-group keys for the with- and without-badge branches, so adding or
        // removing the caption replaces its slots cleanly.
        if (badge == null) {
            composerImpl.startReplaceGroup(1209158912)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1209158913)
            CaptionKt.Caption(h0.c_2.A(companion, 4f), badge, composerImpl, 6, 0)
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda receives the resolved badge (null when defaulted) together with the
        // original defaults.
        scope.updateScope(ImageRestartLambda(resolvedModifier, imageUrl, badge, changed, defaults, 5))
    }
}

/**
 * A new CheckoutColors is built on every call rather than remembered. The normal and loading
 * stepper colors resolve the same way: button and content use the theme accent, and disabled uses
 * inactive. Each lookup sits in its own replace group with a distinct key.
 */
private fun cartStepperColors(composer: Composer, changed: Int): CheckoutColors {
    return CheckoutColors(
        stepperColors = object : CheckoutColors.StepperColors {
            override fun buttonColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(621424701)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.endReplaceGroup()
                return color
            }

            override fun contentColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1977134081)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.endReplaceGroup()
                return color
            }

            override fun disabledColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-573308114)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).inactive()
                composerImpl.endReplaceGroup()
                return color
            }
        },
        stepperLoadingColors = object : CheckoutColors.StepperLoadingColors {
            override fun buttonColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-202256770)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.endReplaceGroup()
                return color
            }

            override fun contentColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(1494151744)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).accent()
                composerImpl.endReplaceGroup()
                return color
            }

            override fun disabledColor(composer: Composer, changed: Int): Long {
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1396989585)
                val color = AppTheme.instance.colors(composerImpl, AppTheme.stableFlags).inactive()
                composerImpl.endReplaceGroup()
                return color
            }
        }
    )
}
