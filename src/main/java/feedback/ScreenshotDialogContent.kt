/*
 * Renders screenshot dialog content and a counter bar as composable lambdas chosen by variant.
 * Variant 1 draws a title and message picked by the ScreenshotDialogType ordinal, then a buttons
 * row whose content is a new variant-0 instance built from the same type, count, onAction and
 * callback, so the buttons always match the text shown. Variant 0 draws the buttons for that type.
 * Variant 2, set only by the second constructor, draws a background box holding a counter text and
 * an icon box whose modifier wraps onAction.
 */
package feedback

import androidx.compose.foundation.background
import buttons.DialogButton
import messages.DialogMessage
import ru.x5.foodru.R
import rows.FeedbackScreenshotMessagesDialogButtonsRow
import texts.DialogText
import texts.DialogTitle

class ScreenshotDialogContent : kotlin.jvm.internal.Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    val variant: Int
    /**
     * Holds a ScreenshotDialogType in variants 0 and 1 and the selected-index state in variant 2,
     * so each branch casts it to its own type; a mismatched variant and constructor ends in a
     * ClassCastException.
     */
    val state: Any
    val onAction: Function0<Unit>
    val count: Int
    /**
     * Holds the delete callback in variants 0 and 1 and a FeedbackTypography in variant 2, cast as
     * state is.
     */
    val callback: Any

    constructor(
        count: Int,
        type: ScreenshotDialogType,
        onAction: Function0<Unit>,
        callback: Function0<Unit>,
        variant: Int
    ) : super(3) {
        this.variant = variant
        state = type
        this.onAction = onAction
        this.count = count
        this.callback = callback
    }

    /**
     * Always sets variant 2; here count is the total shown in the counter text and onAction is
     * wrapped into the icon box's modifier.
     */
    constructor(
        selectedIndex: j1.e1_2,
        count: Int,
        typography: FeedbackTypography,
        onAction: Function0<Unit>
    ) : super(3) {
        variant = 2
        state = selectedIndex
        this.count = count
        callback = typography
        this.onAction = onAction
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val count = count
        val callback = callback
        val state = state
        when (variant) {
            0 -> {
                val rowScope = p1 as h0.k2_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // When the changed flags in p3 match this pattern and the composer is skipping,
                // the body is skipped; otherwise the buttons are emitted again.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Ordinals 0 and 1 get two buttons, ordinal 2 gets a single acknowledge button,
                // and any later ordinal gets an empty group. Each case has its own group key, so
                // Compose can tell the branches apart when the type changes between
                // recompositions.
                val ordinal = (state as ScreenshotDialogType).ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        // An empty group is still started and ended, so the start and end calls
                        // stay balanced for ordinals this branch does not draw.
                        composerImpl.startReplaceableGroup(-1525541754)
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceableGroup(-1525541975)
                        val text = androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_understand)
                        // In this case onAction is the only action; callback is not used.
                        DialogButton(h0.n2_2.a, text, onAction, composerImpl, ((count shl 3) and 0x380) or 0x30, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    // The "not delete" button runs onAction and the "delete" button runs callback,
                    // with a spacer built from 8f between them.
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceableGroup(-1525542396)
                    DialogButton(
                        null,
                        androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_not_delete),
                        onAction,
                        composerImpl,
                        (count shl 3) and 0x380,
                        2
                    )
                    androidx.compose.foundation.layout.Spacer(h0.n2_2.n(androidx.compose.ui.Modifier, 8f))
                    @Suppress("UNCHECKED_CAST")
                    DialogButton(
                        null,
                        androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_delete),
                        callback as Function0<Unit>,
                        composerImpl,
                        count and 0x380,
                        2
                    )
                    composerImpl.endReplaceGroup()
                }
            }
            1 -> {
                val type = state as ScreenshotDialogType
                val boxScope = p1 as h0.d0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Ordinals 0 and 1 share the delete title but differ in the message, and ordinal 2
                // shows the maximum-screenshot title and message. Each case opens a group under a
                // distinct key, which is closed once at the shared endReplaceGroup below.
                val ordinal = type.ordinal
                val composerImpl: androidx.compose.runtime.Composer
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            composerImpl = composer as androidx.compose.runtime.Composer
                            // No title or message is drawn for later ordinals, yet the group is
                            // opened so that the shared endReplaceGroup stays paired.
                            composerImpl.startReplaceableGroup(652888660)
                        } else {
                            composerImpl = composer as androidx.compose.runtime.Composer
                            composerImpl.startReplaceableGroup(652888373)
                            DialogTitle(
                                androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_max_screenshot_number_title),
                                composerImpl,
                                0
                            )
                            val messageRes = R.string.feedback_screenshots_max_screenshot_number_message
                            DialogMessage(androidx.compose.ui.res.stringResource(messageRes), composerImpl, 0)
                        }
                    } else {
                        composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceableGroup(652888075)
                        DialogTitle(androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_delete_title), composerImpl, 0)
                        val messageRes = R.string.feedback_screenshots_delete_from_gallery_message
                        DialogMessage(androidx.compose.ui.res.stringResource(messageRes), composerImpl, 0)
                    }
                } else {
                    composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceableGroup(652887792)
                    DialogTitle(androidx.compose.ui.res.stringResource(R.string.feedback_screenshots_delete_title), composerImpl, 0)
                    val messageRes = R.string.feedback_screenshots_delete_message
                    DialogMessage(androidx.compose.ui.res.stringResource(messageRes), composerImpl, 0)
                }
                // Closes whichever group the branches above opened; the buttons row follows
                // outside it, so it is drawn for every ordinal.
                composerImpl.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val onDelete = callback as Function0<Unit>
                // The row content is a fresh variant-0 instance passed through r1.e_2.b with a
                // fixed key. Because it takes the same type, onAction and onDelete, the buttons
                // match the title: for example, ordinal 2 yields the "understand" button after the
                // maximum-number message.
                FeedbackScreenshotMessagesDialogButtonsRow(
                    r1.e_2.b(composer, -1134005105, ScreenshotDialogContent(this.count, type, onAction, onDelete, 0)),
                    composer,
                    6
                )
            }
            else -> {
                val visibilityScope = p1 as y.x_2
                val composer = p2 as androidx.compose.runtime.Composer
                (p3 as Number).toInt()
                val modifier = androidx.compose.ui.Modifier
                val barModifier = h0.n2_2.c(modifier, 56f)
                val fillMaxWidth = h0.n2_2.a
                // The background fills the area the modifier chain gives it with
                // FeedbackColors.barBackground in a rectangle.
                val backgroundModifier = (barModifier.f(fillMaxWidth)).background(FeedbackColors.barBackground, androidx.compose.ui.graphics.RectangleShape)
                val outerAlignment = androidx.compose.ui.Alignment.CenterEnd
                // In this variant state and callback carry the selected index and the typography
                // set by the second constructor.
                val selectedIndex = state as j1.e1_2
                val typography = callback as FeedbackTypography
                val composerImpl = composer as androidx.compose.runtime.Composer

                // bar container
                composerImpl.startReplaceableGroup(733328855)
                // Each of the three boxes below repeats one sequence: start the groups, start a
                // reusable node, create it on first insertion or reuse it afterwards, then set its
                // measure policy, its resolved composition locals and its key hash. Keep this
                // order when editing, since the node must exist before its properties are set.
                val outerPolicy = h0.t_2.e(outerAlignment, false, composerImpl, 6)
                composerImpl.startReplaceableGroup(-1323940314)
                val outerHash = composerImpl.compoundKeyHash
                val outerLocals = composerImpl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val outerContent = v2.y_2.m(backgroundModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                j1.j_2.H(composerImpl, outerPolicy, setPolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                j1.j_2.H(composerImpl, outerLocals, setLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered value
                // differs, so a recomposition with an unchanged hash does not write it again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                    op.a_2.e(outerHash, setHash, composerImpl, outerHash)
                }
                z.g0_2.e(composerImpl, outerContent, composerImpl)

                // counter text container
                val innerAlignment = androidx.compose.ui.Alignment.Center
                composerImpl.startReplaceableGroup(733328855)
                val innerPolicy = h0.t_2.e(innerAlignment, false, composerImpl, 6)
                composerImpl.startReplaceableGroup(-1323940314)
                val innerHash = composerImpl.compoundKeyHash
                val innerLocals = composerImpl.currentCompositionLocalMap
                val innerContent = v2.y_2.m(fillMaxWidth)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                j1.j_2.H(composerImpl, innerPolicy, setPolicy)
                j1.j_2.H(composerImpl, innerLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                    op.a_2.e(innerHash, setHash, composerImpl, innerHash)
                }
                z.g0_2.e(composerImpl, innerContent, composerImpl)
                // The first format argument is one more than the value read from selectedIndex,
                // and the second is count; a read of 0 with count 5 supplies 1 and 5.
                val countText = com.bumptech.glide.d_2.w0(
                    R.string.feedback_screenshots_count_hint,
                    arrayOf<Any>((selectedIndex as j1.m1_2).g() + 1, count),
                    composerImpl
                )
                val style = typography.counterStyle()
                val contentColor = FeedbackColors.barContent
                // The counter text and the icon take their colour from the same
                // FeedbackColors.barContent value, so both change together.
                val textColor = a.a_2.i(e2.c0_2.C(contentColor))
                DialogText(countText, null, style, d9.c_2(textColor, 13, false), null, composerImpl, 0, 18)
                h0.y0_2.v(composerImpl, false, true, false, false)

                // close icon container
                val iconBoxModifier = h0.n2_2.q(h0.c_2.E(modifier, 0f, 0f, 16f, 0f, 11), null, 3)
                composerImpl.startReplaceableGroup(733328855)
                val iconPolicy = h0.t_2.e(androidx.compose.ui.Alignment.TopStart, false, composerImpl, 0)
                composerImpl.startReplaceableGroup(-1323940314)
                val iconHash = composerImpl.compoundKeyHash
                val iconLocals = composerImpl.currentCompositionLocalMap
                val iconContent = v2.y_2.m(iconBoxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                j1.j_2.H(composerImpl, iconPolicy, setPolicy)
                j1.j_2.H(composerImpl, iconLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != iconHash) {
                    op.a_2.e(iconHash, setHash, composerImpl, iconHash)
                }
                xv.c_2.h(iconContent, j1.o2_2(composerImpl), composerImpl)
                // onAction is applied through this modifier, so in this variant it runs from the
                // icon box rather than from a dialog button.
                val iconModifier = h0.c_2.A(b0.p_2.m(onAction, modifier), 8f)
                val iconColor = a.a_2.i(e2.c0_2.C(contentColor))
                b0.p_2.d(
                    com.google.android.gms.internal.measurement.l4_2.c(d9.c_2(iconColor, 13, false), composerImpl),
                    iconModifier,
                    null,
                    composerImpl,
                    48,
                    120
                )
                // These two calls follow the icon box's content, and their order pairs them with
                // the nested box starts above.
                h0.y0_2.v(composerImpl, false, true, false, false)
                h0.y0_2.v(composerImpl, false, true, false, false)
            }
        }
    }
}
