package feedback

import buttons.DialogButton
import messages.DialogMessage
import ru.x5.foodru.R
import rows.FeedbackScreenshotMessagesDialogButtonsRow
import texts.DialogText
import texts.DialogTitle

/**
 * One class serves three layouts, picked by variant. 0 is the button row, 1 is the title and
 * message box followed by that row, and any other value is the counter bar. The constructor's last
 * argument is kept as Any, so each branch casts it to its own type.
 */
class ScreenshotDialogContent : kotlin.jvm.internal.Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    val variant: Int
    val state: Any
    val onAction: Function0<Unit>
    val count: Int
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
     * This constructor always builds the counter bar (variant 2). The selected index and the
     * typography take the state and callback slots.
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
        // In every branch, each f0 call is matched by one r(false) call on the same object. This
        // holds whichever ordinal is taken.
        when (variant) {
            0 -> {
                val rowScope = p1 as h0.k2_2
                val composer = p2 as j1.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as j1.u_2
                    if (composerImpl.E()) {
                        composerImpl.X()
                        return
                    }
                }
                val ordinal = (state as ScreenshotDialogType).ordinal
                // Ordinals 0 and 1 show two buttons: onAction is bound to "not delete" and
                // callback to "delete". Ordinal 2 shows a single "understand" button bound to
                // onAction. Any other ordinal draws nothing.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        val composerImpl = composer as j1.u_2
                        composerImpl.f0(-1525541754)
                        composerImpl.r(false)
                    } else {
                        val composerImpl = composer as j1.u_2
                        composerImpl.f0(-1525541975)
                        val text = com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_understand)
                        DialogButton(h0.n2_2.a, text, onAction, composerImpl, ((count shl 3) and 0x380) or 0x30, 0)
                        composerImpl.r(false)
                    }
                } else {
                    val composerImpl = composer as j1.u_2
                    composerImpl.f0(-1525542396)
                    DialogButton(
                        null,
                        com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_not_delete),
                        onAction,
                        composerImpl,
                        (count shl 3) and 0x380,
                        2
                    )
                    // An 8-unit spacer sits between the two buttons.
                    h0.c_2.g(composerImpl, h0.n2_2.n(x1.n_2.a, 8f))
                    @Suppress("UNCHECKED_CAST")
                    DialogButton(
                        null,
                        com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_delete),
                        callback as Function0<Unit>,
                        composerImpl,
                        count and 0x380,
                        2
                    )
                    composerImpl.r(false)
                }
            }
            1 -> {
                val type = state as ScreenshotDialogType
                val boxScope = p1 as h0.d0_2
                val composer = p2 as j1.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as j1.u_2
                    if (composerImpl.E()) {
                        composerImpl.X()
                        return
                    }
                }
                val ordinal = type.ordinal
                val composerImpl: j1.u_2
                // Ordinals 0 and 1 share the delete title but use different messages. Ordinal 2
                // shows the maximum-count title and message. Other ordinals show no text, but the
                // button row below is still drawn.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            composerImpl = composer as j1.u_2
                            composerImpl.f0(652888660)
                        } else {
                            composerImpl = composer as j1.u_2
                            composerImpl.f0(652888373)
                            DialogTitle(
                                com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_max_screenshot_number_title),
                                composerImpl,
                                0
                            )
                            val messageRes = R.string.feedback_screenshots_max_screenshot_number_message
                            DialogMessage(com.bumptech.glide.d_2.x0(composerImpl, messageRes), composerImpl, 0)
                        }
                    } else {
                        composerImpl = composer as j1.u_2
                        composerImpl.f0(652888075)
                        DialogTitle(com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_delete_title), composerImpl, 0)
                        val messageRes = R.string.feedback_screenshots_delete_from_gallery_message
                        DialogMessage(com.bumptech.glide.d_2.x0(composerImpl, messageRes), composerImpl, 0)
                    }
                } else {
                    composerImpl = composer as j1.u_2
                    composerImpl.f0(652887792)
                    DialogTitle(com.bumptech.glide.d_2.x0(composerImpl, R.string.feedback_screenshots_delete_title), composerImpl, 0)
                    val messageRes = R.string.feedback_screenshots_delete_message
                    DialogMessage(com.bumptech.glide.d_2.x0(composerImpl, messageRes), composerImpl, 0)
                }
                // This single r(false) closes whichever f0 the branch above opened.
                composerImpl.r(false)
                @Suppress("UNCHECKED_CAST")
                val onDelete = callback as Function0<Unit>
                // The row reuses this instance's count, type and both callbacks by building a
                // variant 0 instance.
                FeedbackScreenshotMessagesDialogButtonsRow(
                    r1.e_2.b(composer, -1134005105, ScreenshotDialogContent(this.count, type, onAction, onDelete, 0)),
                    composer,
                    6
                )
            }
            else -> {
                val visibilityScope = p1 as y.x_2
                val composer = p2 as j1.p_2
                (p3 as Number).toInt()
                val modifier = x1.n_2.a
                val barModifier = h0.n2_2.c(modifier, 56f)
                val fillMaxWidth = h0.n2_2.a
                val backgroundModifier = b0.p_2.h(barModifier.f(fillMaxWidth), FeedbackColors.barBackground, e2.c0_2.b)
                val outerAlignment = x1.c_2.g
                val selectedIndex = state as j1.e1_2
                val typography = callback as FeedbackTypography
                val composerImpl = composer as j1.u_2

                // bar container
                composerImpl.f0(733328855)
                val outerPolicy = h0.t_2.e(outerAlignment, false, composerImpl, 6)
                composerImpl.f0(-1323940314)
                val outerHash = composerImpl.T.hashCode()
                val outerLocals = composerImpl.m()
                val nodeFactory = x2.g_2.b
                val outerContent = v2.y_2.m(backgroundModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                val setPolicy = x2.g_2.f
                j1.j_2.H(composerImpl, outerPolicy, setPolicy)
                val setLocals = x2.g_2.e
                j1.j_2.H(composerImpl, outerLocals, setLocals)
                val setHash = x2.g_2.g
                if (composerImpl.S || composerImpl.P() != outerHash) {
                    op.a_2.e(outerHash, setHash, composerImpl, outerHash)
                }
                z.g0_2.e(composerImpl, outerContent, composerImpl)

                // counter text container
                val innerAlignment = x1.c_2.f
                composerImpl.f0(733328855)
                val innerPolicy = h0.t_2.e(innerAlignment, false, composerImpl, 6)
                composerImpl.f0(-1323940314)
                val innerHash = composerImpl.T.hashCode()
                val innerLocals = composerImpl.m()
                val innerContent = v2.y_2.m(fillMaxWidth)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                j1.j_2.H(composerImpl, innerPolicy, setPolicy)
                j1.j_2.H(composerImpl, innerLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != innerHash) {
                    op.a_2.e(innerHash, setHash, composerImpl, innerHash)
                }
                z.g0_2.e(composerImpl, innerContent, composerImpl)
                // The index is zero-based, so the position is passed plus one. For example, index
                // 0 with count 3 passes 1 and 3.
                val countText = com.bumptech.glide.d_2.w0(
                    R.string.feedback_screenshots_count_hint,
                    arrayOf<Any>((selectedIndex as j1.m1_2).g() + 1, count),
                    composerImpl
                )
                val style = typography.counterStyle()
                val contentColor = FeedbackColors.barContent
                val textColor = a.a_2.i(e2.c0_2.C(contentColor))
                DialogText(countText, null, style, d9.c_2(textColor, 13, false), null, composerImpl, 0, 18)
                // This closes the counter text container before the icon container opens, so the
                // icon becomes a sibling of the text.
                h0.y0_2.v(composerImpl, false, true, false, false)

                // close icon container
                val iconBoxModifier = h0.n2_2.q(h0.c_2.E(modifier, 0f, 0f, 16f, 0f, 11), null, 3)
                composerImpl.f0(733328855)
                val iconPolicy = h0.t_2.e(x1.c_2.b, false, composerImpl, 0)
                composerImpl.f0(-1323940314)
                val iconHash = composerImpl.T.hashCode()
                val iconLocals = composerImpl.m()
                val iconContent = v2.y_2.m(iconBoxModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                j1.j_2.H(composerImpl, iconPolicy, setPolicy)
                j1.j_2.H(composerImpl, iconLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != iconHash) {
                    op.a_2.e(iconHash, setHash, composerImpl, iconHash)
                }
                xv.c_2.h(iconContent, j1.o2_2(composerImpl), composerImpl)
                // Clicking the icon invokes onAction.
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
                // The two calls close the icon container and then the bar container.
                h0.y0_2.v(composerImpl, false, true, false, false)
                h0.y0_2.v(composerImpl, false, true, false, false)
            }
        }
    }
}
