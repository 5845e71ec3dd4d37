/*
 * Builds the work-in-progress screen from composables that take the composer and change flags
 * directly. workInProgressScaffold resolves its modifier and back action, filling omitted ones
 * from the default mask, then passes h5_2.a two composable lambdas: one draws the back icon
 * through navigationIcon and one draws the body through workInProgressContent. Both lambdas close
 * over the same resolved modifier and back action. The body emits a box holding a column with an
 * image, a title and a message, then a second box with a button wired to that back action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.login.nav

import androidx.compose.ui.materializeModifier
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import app.ui.icons.ClickableIcon
import app.ui.h5_2
import app.ui.core.a0_2
import app.ui.core.n2_2
import app.ui.core.t_2
import app.ui.core.x_2
import app.ui.core.y0_2
import app.ui.core.y1_2
import androidx.compose.runtime.Composer
import outlines.NodeUpdates
import resources.Drawables
import resources.Strings
import brush.style.k_2
import ui2.AppTheme
import androidx.compose.ui.Modifier
import ui.layout.g_2

/**
 * Scaffold of the work-in-progress screen: a back icon in the top bar and
 * an image, a title, a message and a button in the body.
 */
fun workInProgressScaffold(
    modifier: Modifier?,
    onBack: (() -> Any?)?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val impl = composer as Composer
    impl.startRestartGroup(-1296152879)
    // Value 1 in default marks the modifier as omitted; the modifier's bits in changed (mask 6)
    // are 0 when the caller does not know whether it changed, so the composer is asked.
    val modifierDefault = default and 1
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        // An unknown modifier is resolved to 4 when it differs from the last composition and to 2
        // when it is equal; an omitted one gets 6.
        dirty = changed or (if (impl.changed(modifier)) 4 else 2)
    } else {
        currentModifier = modifier
        dirty = changed
    }
    val onBackDefault = default and 2
    var currentOnBack: (() -> Any?)?
    if (onBackDefault != 0) {
        dirty = dirty or 0x30
        currentOnBack = onBack
    } else if ((changed and 0x30) == 0) {
        currentOnBack = onBack
        // The back action is compared by instance, so a new lambda object counts as changed (32)
        // even if it behaves the same; the same instance gives 16.
        dirty = dirty or (if (impl.changedInstance(onBack)) 32 else 16)
    } else {
        currentOnBack = onBack
    }
    // Skips only when the masked bits equal 18 and the composer is skipping. For example, modifier
    // equal (2) plus the same back action (16) gives 18, so the body is skipped; a new back action
    // gives 2 or 32 = 34, masked to 2, so it recomposes.
    if (((dirty and 0x13) != 18 || !impl.skipping)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (onBackDefault != 0) {
            // An omitted back action becomes a no-op lambda kept in the slot table; Composer.Empty
            // marks the first composition, so later passes reuse that instance instead of handing
            // the icon and button a new lambda.
            var remembered = impl.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = { noOp() }
                impl.updateRememberedValue(remembered)
            }
            currentOnBack = remembered as () -> Any?
        }
        val background = AppTheme.colors(impl, AppTheme.changedFlags).background
        h5_2.a(
            null, null,
            androidx.compose.runtime.internal.composableLambda(impl, -361666154, true, { iconComposer: Composer, iconChanged: Int -> navigationIcon(currentOnBack, iconComposer, iconChanged) }),
            null, null, null, 0, false, null, 0.0f,
            0L, 0L, 0L, background, 0L,
            androidx.compose.runtime.internal.composableLambda(impl, 2081282959, true, { padding: y1_2, bodyComposer: Composer, bodyChanged: Int -> workInProgressContent(currentModifier!!, currentOnBack, padding, bodyComposer, bodyChanged) }),
            impl, 384, 12582912, 98299,
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The rerun gets the resolved values and the original default mask; changed or 1 adds the
        // force bit so the rerun does not skip itself.
        scope.updateScope({ restartComposer: Composer, _: Int ->
            workInProgressScaffold(currentModifier, currentOnBack, restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), default)
        })
    }
}

private fun noOp() {
}

private fun navigationIcon(onBack: (() -> Any?)?, composer: Composer, changed: Int) {
    // A value of 2 in the low two bits means the caller saw no change and did not force; any other
    // value composes even when the composer could skip.
    val shouldCompose = (changed and 3) != 2
    val forceBit = changed and 1
    val impl = composer as Composer
    if ((shouldCompose || !impl.skipping)) {
        val tint = AppTheme.colors(impl, AppTheme.changedFlags).iconTint
        ClickableIcon(null, null, false, onBack, null, e2.n_2(tint, 5), null, null, null, impl, 0, 471)
    } else {
        impl.skipToGroupEnd()
    }
}

private fun workInProgressContent(
    modifier: Modifier,
    onBack: (() -> Any?)?,
    padding: y1_2,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    // Only padding is compared here; modifier and onBack come from the scaffold's closure and are
    // not covered by these flags.
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as Composer).changed(padding)) 4 else 2)
    }
    // Unchanged padding yields 2, so the body skips only if the caller also set 0x10 and the
    // composer is skipping.
    val shouldCompose = (dirty and 0x13) != 18
    val forceBit = dirty and 1
    val impl = composer as Composer
    if ((shouldCompose || !impl.skipping)) {
        val companion = Modifier
        val padded = h0.c_2.z(companion, padding)
        val horizontalPadding = 16f
        val boxModifier = h0.c_2.E(h0.c_2.C(padded, horizontalPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 64f, 7).f(n2_2.c)
        val topStart = androidx.compose.ui.Alignment.TopStart
        val boxPolicy = t_2.d(topStart, false)
        val boxHash = impl.compoundKeyHash
        val boxLocals = impl.currentCompositionLocalMap
        val boxMaterialized = impl.materializeModifier(boxModifier)
        val constructor = g_2.b
        // Each node is created on first insertion and reused afterwards; the setters that follow
        // are then applied, in order, to the node just opened.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = g_2.f
        j1.j_2.H(impl, boxPolicy, setMeasurePolicy)
        val setLocals = g_2.e
        j1.j_2.H(impl, boxLocals, setLocals)
        val setHash = g_2.g
        j1.j_2.w(impl, boxHash, setHash)
        val reuse = g_2.h
        j1.j_2.D(impl, reuse)
        val setModifier = g_2.d
        j1.j_2.H(impl, boxMaterialized, setModifier)

        // Centered column with the image, the title and the message.
        val center = androidx.compose.ui.Alignment.Center
        val boxScope = x_2.a
        val columnModifier = boxScope.b(companion, center)
        val columnPolicy = a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, impl, 0)
        val columnHash = impl.compoundKeyHash
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = impl.materializeModifier(columnModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j1.j_2.H(impl, columnPolicy, setMeasurePolicy)
        j1.j_2.H(impl, columnLocals, setLocals)
        // The composite hash goes through NodeUpdates.applyCompositeHash here, with the same hash,
        // setter and reuse values the outer box passed directly.
        NodeUpdates.applyCompositeHash(columnHash, impl, setHash, impl, reuse)
        j1.j_2.H(impl, columnMaterialized, setModifier)
        val fillWidth = n2_2.a
        // The caller's modifier reaches only the image; the title, message and button do not use
        // it.
        val imageModifier = modifier.f(fillWidth)
        androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(Drawables.workInProgress), contentDescription = null, modifier = imageModifier)
        // The title gets 32 and the shared 16 value in its modifier; both texts pass k_2(3) and
        // take their styles from the theme typography.
        val titleModifier = h0.c_2.E(fillWidth, 0.0f, 32f, 0.0f, horizontalPadding, 5)
        val title = androidx.compose.ui.res.stringResource(Strings.workInProgressTitle)
        StyledText(titleModifier, title, AppTheme.typography(impl, AppTheme.changedFlags).title, k_2(3), 0, 0, 0L, 0, false, null, null, impl, 6, 0, 2032)
        StyledText(fillWidth, androidx.compose.ui.res.stringResource(Strings.workInProgressMessage), AppTheme.typography(impl, AppTheme.changedFlags).body, k_2(3), 0, 0, 0L, 0, false,
            null, null, impl, 6, 0, 2032)

        // Box holding the button.
        val buttonBoxPolicy = t_2.d(topStart, false)
        val buttonBoxHash = impl.compoundKeyHash
        val buttonBoxLocals = impl.currentCompositionLocalMap
        val buttonBoxMaterialized = impl.materializeModifier(fillWidth)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j1.j_2.H(impl, buttonBoxPolicy, setMeasurePolicy)
        j1.j_2.H(impl, buttonBoxLocals, setLocals)
        NodeUpdates.applyCompositeHash(buttonBoxHash, impl, setHash, impl, reuse)
        j1.j_2.H(impl, buttonBoxMaterialized, setModifier)
        // The button is the only child of the second box and runs the same back action as the top
        // bar icon.
        PrimaryButton(h0.c_2.E(boxScope.b(companion, center), 0.0f, 8f, 0.0f, 0.0f, 13), androidx.compose.ui.res.stringResource(Strings.workInProgressAction), null,
            null, onBack, impl, 0, 12)
        y0_2.u(impl, true, true, true)
    } else {
        impl.skipToGroupEnd()
    }
}
