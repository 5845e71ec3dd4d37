/*
 * Builds two composable screens by calling the Compose runtime directly. dummyScreen and
 * scaffoldScreen fill in default arguments and then call dummyContent, which lays out an icon, a
 * text, a primary button and an optional footer. scaffoldScreen also places that content in a
 * scaffold with a top bar from scaffoldTopBar. Each function folds per-argument change flags into
 * a dirty bit set, skips its body when every argument is marked unchanged and the composer allows
 * it, and registers a restart scope that calls itself again with the values it settled on. Button
 * clicks reach the AuthAnalytics tracker from TrackerProvider before the caller's action runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.preview

import androidx.compose.foundation.background
import androidx.compose.ui.materializeModifier
import android.annotation.SuppressLint
import app.analytics2.AuthAnalytics
import app.food2.AppBar
import buttons.Buttons
import footer.Footer
import app.ui.core.a0_2
import app.ui.core.n2_2
import app.ui.core.q1_2
import app.ui.core.y1_2
import app.core.j_2
import androidx.compose.runtime.Composer
import resources.Drawables
import app.screens.AnalyticsLocation
import app.screens.Screen
import testtags.TestTags
import app.ui.components3.StyledText
import ui2.AppTheme
import androidx.compose.ui.Modifier

// Icon, description and a sticky button, with an optional footer underneath.
private fun dummyContent(
    iconRes: Int,
    onClick: (() -> Unit)?,
    description: String,
    analyticsScreen: Screen,
    buttonText: String,
    modifier: Modifier?,
    showFooter: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    // Opens the restart group that endRestartGroup closes below; the key must stay the same
    // between compositions so the composer can match this call's slots.
    composerImpl.startRestartGroup(-1600908366)
    var dirty: Int
    // Each parameter owns a three-bit slot in dirty, starting at bit 1; for iconRes, 4 means the
    // value differs from the last composition and 2 means it is the same. A slot is only checked
    // here when the caller left it zero, otherwise the caller's flags are kept.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(iconRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // changedInstance compares by identity, so a new lambda instance counts as changed even if
        // it does the same thing.
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // analyticsScreen is compared through its ordinal rather than the object itself.
        dirty = dirty or (if (composerImpl.changed(analyticsScreen.ordinal)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(buttonText)) 16384 else 8192)
    }
    // modifier is the sixth parameter, so its default bit is 1 shl 5 = 0x20. When that bit is set,
    // both flag bits are forced on and Modifier replaces the value below.
    val modifierDefault = defaults and 0x20
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        // With the default in use, the caller's value is never compared, and both bits of the slot
        // (0x30000) are set regardless.
        dirty = dirty or 0x30000
        currentModifier = modifier
    } else if ((0x30000 and changed) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composerImpl.changed(modifier)) 131072 else 65536)
    } else {
        currentModifier = modifier
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(showFooter)) 1048576 else 524288)
    }
    // 0x92493 and 599186 (0x92492) differ only in bit 0, so the body is skipped only when bit 0 is
    // clear, each of the seven slots holds the low "same" bit written above, and the composer
    // reports skipping; any changed argument or forced restart runs the body.
    if (((0x92493 and dirty) != 599186 || !composerImpl.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            // The default modifier is substituted only inside the body; on the skip path
            // currentModifier keeps the caller's value, which the restart lambda passes along with
            // the unchanged defaults.
            currentModifier = companion
        }
        // The outer node is tagged "DummyView" so tests can find the whole view; its children
        // carry the DummyText and DummyButton tags below.
        val rootModifier = TestTags.tag(currentModifier, "DummyView").f(n2_2.c)
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        val rootPolicy = a0_2.a(h0.n_2.c, centerHorizontally, composerImpl, 48)
        val rootKeyHash = composerImpl.compoundKeyHash
        val rootLocals = composerImpl.currentCompositionLocalMap
        val rootMaterialized = composerImpl.materializeModifier(rootModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        // On first composition (inserting) a new ComposeUiNode is created, on later ones the
        // existing node is reused; the setters that follow push the measure policy, composition
        // locals, key hash and modifier onto it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        j_2.H(composerImpl, rootPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        j_2.H(composerImpl, rootLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        j_2.w(composerImpl, rootKeyHash, setKeyHash)
        val applyUpdates = x2.g_2.h
        j_2.D(composerImpl, applyUpdates)
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        j_2.H(composerImpl, rootMaterialized, setModifier)
        val fillWidth = n2_2.a
        if (!(1.0f > 0.0)) {
            i0.a_2.a("invalid weight; must be greater than zero")
        }
        val bodyModifier = fillWidth.f(q1_2(1.0f, true))
        val bodyPolicy = a0_2.a(h0.n_2.e, centerHorizontally, composerImpl, 54)
        val bodyKeyHash = composerImpl.compoundKeyHash
        val bodyLocals = composerImpl.currentCompositionLocalMap
        val bodyMaterialized = composerImpl.materializeModifier(bodyModifier)
        // Starts the inner body node, nested inside the outer one until the first endNode, with
        // the same create-or-reuse step and setters.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        j_2.H(composerImpl, bodyPolicy, setMeasurePolicy)
        j_2.H(composerImpl, bodyLocals, setLocals)
        a00.h0_2.x(bodyKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        j_2.H(composerImpl, bodyMaterialized, setModifier)
        // The icon is loaded from the resource id and drawn with no content description, so
        // accessibility services treat it as decorative.
        val painter = androidx.compose.ui.res.painterResource(iconRes)
        val padding = 16f
        androidx.compose.foundation.Image(painter, contentDescription = null, modifier = h0.c_2.E(companion, padding, 0.0f, padding, 36f, 2))
        // (dirty shr 3) and 0x70 moves description's slot from bits 7–9 down to bits 4–6, the
        // second-parameter slot of styledText; 6 fills the first slot for the modifier built here.
        StyledText.styledText(
            h0.c_2.E(TestTags.tag(companion, "DummyText"), padding, 0.0f, padding, padding, 2),
            description,
            AppTheme.INSTANCE.typography(composerImpl, AppTheme.STABLE).body(),
            t3.k_2(3), 0, 0, 0L, 0, false, null, null, composerImpl, ((dirty shr 3) and 0x70) or 6, 0, 2032
        )
        // The button's modifier is tagged "DummyButton" and finished with fillWidth, the same
        // value used for the body modifier.
        val buttonModifier = h0.c_2.E(TestTags.tag(companion, "DummyButton"), padding, 0.0f, padding, 0.0f, 10).f(fillWidth)
        // Bits 0x70 hold onClick and bits 0x1c00 hold analyticsScreen; 32 or 2048 means that
        // argument was marked different. For example, passing a new onClick instance writes 32 and
        // forces a new lambda.
        val clickChanged = (dirty and 0x70) == 32 || (dirty and 0x1c00) == 2048
        var clickHandler: Any? = composerImpl.rememberedValue()
        // A new lambda is made and handed to p0 only on such a flag or when P() returns androidx.compose.runtime.Composer.Empty;
        // otherwise P()'s value is used.
        if (clickChanged || clickHandler === androidx.compose.runtime.Composer.Empty) {
            // The lambda captures analyticsScreen and onClick, so keeping the remembered copy
            // after either changes would report or invoke stale values.
            clickHandler = { trackStickyButtonClick(analyticsScreen, onClick) }
            composerImpl.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        Buttons.primaryButton(buttonModifier, buttonText, null, null, clickHandler as () -> Unit, composerImpl, ((dirty shr 9) and 0x70) or 6, 12)
        // Closes the body node, so the footer below becomes a sibling of the body inside the outer
        // node rather than part of it.
        composerImpl.endNode()
        // Each branch opens a replace group with its own key, so toggling showFooter swaps the
        // footer's slots in or out; the empty else group keeps both branches group-shaped.
        if (showFooter) {
            composerImpl.startReplaceGroup(-1994573258)
            Footer.footer(h0.c_2.B(companion, 32f, padding), composerImpl, 0, 0)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1994384902)
            composerImpl.endReplaceGroup()
        }
        // Closes the outer node opened at the top of the body.
        composerImpl.endNode()
    } else {
        // When skipped, the group keeps everything it emitted in the previous composition.
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing in the group can trigger a restart; otherwise the
    // scope gets a lambda that reruns dummyContent with these arguments.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        // defaults is passed unchanged, so a null modifier is still replaced by Modifier on the
        // re-run; changed gets bit 0 before j_2.K.
        scope.updateScope({ updatedComposer, _ ->
            dummyContent(iconRes, onClick, description, analyticsScreen, buttonText, finalModifier, showFooter, updatedComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
        })
    }
}

// Reports the sticky button click before running the caller's action.
private fun trackStickyButtonClick(analyticsScreen: Screen, onClick: (() -> Unit)?) {
    (TrackerProvider().getTracker() as AuthAnalytics).trackClick(AnalyticsLocation.STICKY_BUTTON, analyticsScreen)
    // The click is reported first; if onClick is null, the !! throws NullPointerException only
    // after tracking.
    onClick!!.invoke()
}

/**
 * Resolves its defaulted parameters (modifier, iconRes, onClick and showFooter, at defaults bits
 * 1, 2, 4 and 0x40), then calls dummyContent, which takes modifier as its sixth parameter instead
 * of its first.
 */
fun dummyScreen(
    modifier: Modifier?,
    iconRes: Int,
    onClick: (() -> Unit)?,
    description: String,
    analyticsScreen: Screen,
    buttonText: String,
    showFooter: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // These copies may be overwritten with defaults, and their final values are what the restart
    // scope captures.
    var currentIconRes = iconRes
    var currentShowFooter = showFooter
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(2114255307)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        // For a defaulted modifier, slot bits 6 are set without comparing, and Modifier replaces
        // the value later.
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        val iconFlags: Int
        // When iconRes is defaulted (bit 2), the passed value is not compared and the slot is
        // written as 16, "same".
        if ((defaults and 2) == 0 && composerImpl.changed(currentIconRes)) {
            iconFlags = 32
        } else {
            iconFlags = 16
        }
        dirty = dirty or iconFlags
    }
    val onClickDefault = defaults and 4
    var currentOnClick: (() -> Unit)?
    if (onClickDefault != 0) {
        dirty = dirty or 0x180
        currentOnClick = onClick
    } else if ((changed and 0x180) == 0) {
        currentOnClick = onClick
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    } else {
        currentOnClick = onClick
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(analyticsScreen.ordinal)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(buttonText)) 131072 else 65536)
    }
    val showFooterDefault = defaults and 0x40
    if (showFooterDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(currentShowFooter)) 1048576 else 524288)
    }
    if (((0x92493 and dirty) != 599186 || !composerImpl.skipping)) {
        // Defaults are worked out inside their own group so the composer can tell on a restart
        // whether they still hold.
        composerImpl.startDefaults()
        // On a restart (bit 0 set through updateChangedFlags(changed or 1)) with valid defaults,
        // the group is skipped and the captured values are used as they are. When iconRes was
        // defaulted, its slot is cleared (0x70.inv()), leaving dummyContent to compare it itself.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            currentModifier = if (modifierDefault != 0) Modifier else currentModifier
            if ((defaults and 2) != 0) {
                // Drawables.defaultIcon replaces iconRes, and its slot is cleared for the same
                // reason as in the restart branch.
                currentIconRes = Drawables.defaultIcon
                dirty = dirty and 0x70.inv()
            }
            if (onClickDefault != 0) {
                // The empty default lambda is built once, when P() returns androidx.compose.runtime.Composer.Empty; otherwise
                // P()'s value is used.
                var defaultOnClick: Any? = composerImpl.rememberedValue()
                if (defaultOnClick === androidx.compose.runtime.Composer.Empty) {
                    defaultOnClick = {}
                    composerImpl.updateRememberedValue(defaultOnClick)
                }
                @Suppress("UNCHECKED_CAST")
                currentOnClick = defaultOnClick as () -> Unit
            }
            if (showFooterDefault != 0) {
                // showFooter defaults to false, so no footer is shown unless the caller asks.
                currentShowFooter = false
            }
        }
        composerImpl.endDefaults()
        // Slots are reordered for dummyContent. shr 3 moves iconRes through buttonText down one
        // slot, and 0xfffe drops bit 0; shl 15 carries modifier from bits 1–3 to 16–18; showFooter
        // keeps bits 19–21. For example, a changed modifier has 4, and 4 shl 15 is 131072,
        // dummyContent's own value for a changed modifier. defaults is 0 because every default is
        // already resolved.
        dummyContent(
            currentIconRes, currentOnClick, description, analyticsScreen, buttonText, currentModifier, currentShowFooter, composerImpl,
            ((dirty shr 3) and 0xfffe) or ((dirty shl 15) and 0x70000) or (dirty and 0x380000), 0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        val finalIconRes = currentIconRes
        val finalOnClick = currentOnClick
        val finalShowFooter = currentShowFooter
        // The restart lambda passes the resolved values with the original defaults, so a restart
        // with valid defaults keeps them through the branch at the top.
        scope.updateScope({ updatedComposer, _ ->
            dummyScreen(finalModifier, finalIconRes, finalOnClick, description, analyticsScreen, buttonText, finalShowFooter, updatedComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
        })
    }
}

/**
 * Handles defaults like dummyScreen for modifier, iconRes and onClick, plus onSecondary (0x40),
 * enabled (0x100) and visible (0x200). The content goes into a scaffold whose top bar shows title,
 * enabled and onSecondary.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun scaffoldScreen(
    modifier: Modifier?,
    iconRes: Int,
    onClick: (() -> Unit)?,
    description: String,
    analyticsScreen: Screen,
    buttonText: String,
    onSecondary: (() -> Unit)?,
    title: String,
    enabled: Boolean,
    visible: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    var currentIconRes = iconRes
    var currentEnabled = enabled
    var currentVisible = visible
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1511566158)
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        val iconFlags: Int
        if ((defaults and 2) == 0 && composerImpl.changed(currentIconRes)) {
            iconFlags = 32
        } else {
            iconFlags = 16
        }
        dirty = dirty or iconFlags
    }
    val onClickDefault = defaults and 4
    var currentOnClick: (() -> Unit)?
    if (onClickDefault != 0) {
        dirty = dirty or 0x180
        currentOnClick = onClick
    } else if ((changed and 0x180) == 0) {
        currentOnClick = onClick
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    } else {
        currentOnClick = onClick
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(analyticsScreen.ordinal)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(buttonText)) 131072 else 65536)
    }
    val onSecondaryDefault = defaults and 0x40
    var currentOnSecondary: (() -> Unit)?
    if (onSecondaryDefault != 0) {
        dirty = dirty or 0x180000
        currentOnSecondary = onSecondary
    } else if ((0x180000 and changed) == 0) {
        currentOnSecondary = onSecondary
        dirty = dirty or (if (composerImpl.changedInstance(onSecondary)) 1048576 else 524288)
    } else {
        currentOnSecondary = onSecondary
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 8388608 else 4194304)
    }
    val enabledDefault = defaults and 0x100
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(currentEnabled)) 67108864 else 33554432)
    }
    val visibleDefault = defaults and 0x200
    if (visibleDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(currentVisible)) 536870912 else 268435456)
    }
    // enabled falls back to true and is replaced by the caller's value only when bit 0x100 of
    // defaults is clear.
    var enabledValue = true
    var currentModifier: Modifier?
    if (((dirty and 0x12492493) != 306783378 || !composerImpl.skipping)) {
        composerImpl.startDefaults()
        // On a restart with valid defaults, the passed values stand, since the restart lambda
        // already carries the resolved ones.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
            dirty = if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty
        } else {
            currentModifier = if (modifierDefault != 0) Modifier else modifier
            if ((defaults and 2) != 0) {
                currentIconRes = Drawables.defaultIcon
                dirty = dirty and 0x70.inv()
            }
            // Both default lambdas are checked against this same androidx.compose.runtime.Composer.Empty value.
            val empty = androidx.compose.runtime.Composer.Empty
            if (onClickDefault != 0) {
                var defaultOnClick: Any? = composerImpl.rememberedValue()
                if (defaultOnClick === empty) {
                    defaultOnClick = {}
                    composerImpl.updateRememberedValue(defaultOnClick)
                }
                @Suppress("UNCHECKED_CAST")
                currentOnClick = defaultOnClick as () -> Unit
            }
            if (onSecondaryDefault != 0) {
                var defaultOnSecondary: Any? = composerImpl.rememberedValue()
                if (defaultOnSecondary === empty) {
                    defaultOnSecondary = {}
                    composerImpl.updateRememberedValue(defaultOnSecondary)
                }
                @Suppress("UNCHECKED_CAST")
                currentOnSecondary = defaultOnSecondary as () -> Unit
            }
            if (enabledDefault == 0) {
                enabledValue = currentEnabled
            }
            // visible defaults to false; both branches set currentEnabled the same way.
            if (visibleDefault != 0) {
                currentVisible = false
                currentEnabled = enabledValue
            } else {
                currentEnabled = enabledValue
            }
        }
        composerImpl.endDefaults()
        // The theme's background color is handed to the scaffold below.
        val background = AppTheme.INSTANCE.colors(composerImpl, AppTheme.STABLE).background()
        val barEnabled = currentEnabled
        val barOnBack = currentOnSecondary
        // The top bar is a composable lambda with a fixed key, reading local copies of enabled and
        // onSecondary as resolved above.
        val topBar = androidx.compose.runtime.internal.composableLambda(composerImpl, 1932407351, true, { barComposer: Composer, barChanged: Int ->
            scaffoldTopBar(title, barEnabled, barOnBack, barComposer, barChanged)
        })
        val contentIconRes = currentIconRes
        val contentOnClick = currentOnClick
        // visible reaches the content as its showFooter argument.
        val contentShowFooter = currentVisible
        // Only modifier's change bits (dirty and 0xe, bits 1–3) are forwarded; the content lambda
        // ignores its first argument, the y1_2 value from the scaffold.
        c1.h5_2.a(
            currentModifier, null, topBar, null, null, null, 0, false, null, 0.0f, 0L, 0L, 0L, background, 0L,
            androidx.compose.runtime.internal.composableLambda(composerImpl, 1419493872, true, { _: y1_2, contentComposer: Composer, contentChanged: Int ->
                scaffoldContent(contentIconRes, contentOnClick, description, analyticsScreen, buttonText, contentShowFooter, contentComposer, contentChanged)
            }),
            composerImpl, (dirty and 0xe) or 0x180, 12582912, 98298
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On a skip, no defaults are worked out, so the restart lambda receives the caller's
        // modifier again with the unchanged defaults.
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        val finalIconRes = currentIconRes
        val finalOnClick = currentOnClick
        val finalOnSecondary = currentOnSecondary
        val finalEnabled = currentEnabled
        val finalVisible = currentVisible
        scope.updateScope({ updatedComposer, _ ->
            scaffoldScreen(
                finalModifier, finalIconRes, finalOnClick, description, analyticsScreen, buttonText, finalOnSecondary, title,
                finalEnabled, finalVisible, updatedComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults
            )
        })
    }
}

private fun scaffoldTopBar(title: String, enabled: Boolean, onBack: (() -> Unit)?, composer: Composer, changed: Int) {
    // Composes unless changed and 3 equals 2 (bit 0 clear, bit 1 set) while the composer is
    // skipping: changed 2 with skipping skips, and changed 3 always composes.
    val shouldCompose = (changed and 3) != 2
    val composerImpl = composer as Composer
    if ((shouldCompose || !composerImpl.skipping)) {
        val tint = AppTheme.INSTANCE.colors(composerImpl, AppTheme.STABLE).iconTint()
        // title, enabled and onBack reach AppBar.topBar together with the theme's icon tint.
        AppBar.topBar(null, title, enabled, onBack, null, e2.n_2(tint, 5), null, null, null, composerImpl, 0, 465)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

private fun scaffoldContent(
    iconRes: Int,
    onClick: (() -> Unit)?,
    description: String,
    analyticsScreen: Screen,
    buttonText: String,
    showFooter: Boolean,
    composer: Composer,
    changed: Int
) {
    // Composes unless changed and 0x11 equals 16 (bit 0 clear, bit 4 set) while the composer is
    // skipping: 16 skips, and 17 composes.
    val shouldCompose = (changed and 0x11) != 16
    val composerImpl = composer as Composer
    if ((shouldCompose || !composerImpl.skipping)) {
        // changed 0 makes dummyContent check every argument; defaults 32 (0x20) turns the null
        // modifier into Modifier.
        dummyContent(iconRes, onClick, description, analyticsScreen, buttonText, null, showFooter, composerImpl, 0, 32)
    } else {
        composerImpl.skipToGroupEnd()
    }
}
