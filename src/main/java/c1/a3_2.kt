/*
 * Draws a clickable node, centred on its content, whose content alpha depends on whether it is
 * enabled. Function a resolves its defaults, decides from the change bits whether to compose,
 * opens one layout node with a click modifier and Center alignment, and passes content to j1.j_2.a
 * together with the alpha wrapped by g1_2.a.a. The restart scope built from z2 reruns it with the
 * resolved arguments.
 */
@file:JvmName("a3_2")

package c1

import androidx.compose.ui.materializeModifier
import outlines.NodeUpdates

/**
 * Passed as the first argument of y4_2.a when the click modifier is built.
 */
@JvmField
val a: Float = 24f

fun a(
    onClick: () -> Unit,
    modifier: androidx.compose.ui.Modifier?,
    enabled: Boolean,
    content: (androidx.compose.runtime.Composer, Int) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    default: Int,
) {
    val impl = composer as androidx.compose.runtime.Composer
    impl.startRestartGroup(1316660641)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = default and 2
    var currentModifier: androidx.compose.ui.Modifier?
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        currentModifier = modifier
    } else if ((changed and 0x30) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    } else {
        currentModifier = modifier
    }
    val enabledDefault = default and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
    }
    // The slot at 0xc00 is always set, so only onClick, modifier, enabled and content (the slot at
    // 0x6000) are compared with the composer.
    var fullDirty = dirty or 0xc00
    if ((changed and 0x6000) == 0) {
        fullDirty = fullDirty or (if (impl.changedInstance(content)) 16384 else 8192)
    }
    var isEnabled = enabled
    // Skips only when every slot reports unchanged with no force bit: onClick 2, modifier 16,
    // enabled 128, the fixed 0xc00 and content 8192 sum to 11410, which masked by 0x2493 gives
    // 9362.
    if (((fullDirty and 0x2493) != 9362 || !impl.skipping)) {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.Modifier
        }
        if (enabledDefault != 0) {
            isEnabled = true
        }
        val compositionLocal: j1.e3_2 = e3_2.a
        val clickable = b0.p_2.l(currentModifier!!.f(m3_2.a), null, y4_2.a(a, 4, 0L, false), isEnabled, f3.i_2(0), onClick, 8)
        val policy = h0.t_2.d(androidx.compose.ui.Alignment.Center, false)
        val hash = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val materialized = impl.materializeModifier(clickable)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        j1.j_2.H(impl, policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(impl, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The hash is written only on insertion or when it differs from the remembered value, so
        // an unchanged node is not updated on every recomposition.
        if (impl.inserting || impl.rememberedValue() != hash) {
            NodeUpdates.updateCompositeHash(hash, impl, hash, setHash)
        }
        j1.j_2.H(impl, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val alpha: Float
        // Enabled content takes its alpha from the g1_2.a local, disabled content uses a fixed
        // 0.38; the replace groups keep the two branches in separate slot groups.
        if (isEnabled) {
            impl.startReplaceGroup(-1874697310)
            alpha = (impl.consume(g1_2.a) as Number).toFloat()
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(-1874696477)
            val color = (impl.consume(i1_2.a) as e2.v_2).a
            if ((impl.consume(e1_2.a) as c1_2).f()) {
                e2.c0_2.u(color)
            } else {
                e2.c0_2.u(color)
            }
            impl.endReplaceGroup()
            alpha = 0.38f
        }
        // The content's bits at 0x6000 move into the 0x30 slot: a changed content (16384) shifted
        // right by 9 is 32, stays 32 under 0x70, and with 8 gives 40; the fixed 0xc00 bits shift
        // to 6 and are masked out.
        j1.j_2.a(g1_2.a.a(alpha), content, impl, ((fullDirty shr 9) and 0x70) or 8)
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The rerun uses the resolved modifier and enabled value with the original changed and
        // default values.
        scope.updateScope(z2(onClick, currentModifier, isEnabled, content, changed, default, 0))
    }
}
