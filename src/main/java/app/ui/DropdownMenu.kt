/*
 * Animates and lays out a dropdown menu. DropdownMenuPopup turns expandedState into a boolean
 * transition and derives a scale and an alpha animation from it. It remembers a graphics layer
 * block that holds both animations plus transformOrigin, then passes the layered modifier and the
 * caller's content to f1_2.d. DropdownMenuSurface emits one row layout node with a clickable,
 * sized and padded modifier. Both functions compare their arguments into dirty bits, skip when
 * allowed, and register a lambda that recomposes with the same arguments.
 */
package app.ui

import androidx.compose.ui.materializeModifier
import app.ui.b0_2
import app.ui.f1_2
import app.ui.k3_2
import app.ui.n9_2
import app.ui.o9_2
import app.ui.p9_2
import app.ui.y4_2

/**
 * MenuItemPadding copies this value, and DropdownMenuPopup passes it to f1_2.d, so one change
 * affects both.
 */
@JvmField val MenuPadding: Float = 8f
/**
 * MinMenuItemHeight copies this value, and DropdownMenuPositionProvider converts it through its
 * density into the margin above and below the menu.
 */
@JvmField val MenuItemHeight: Float = 48f
@JvmField val MenuItemSpacing: Float = 16f
@JvmField val MenuItemPadding: Float = MenuPadding
// Size defaults.
@JvmField val MenuMaxHeight: Float = 112f
@JvmField val MenuWidth: Float = 280f
@JvmField val MinMenuItemHeight: Float = MenuItemHeight

fun DropdownMenuPopup(
  expandedState: z.k0_2,
  transformOrigin: androidx.compose.runtime.MutableState<Any?>,
  scrollState: b0.b2_2,
  modifier: androidx.compose.ui.Modifier,
  content: androidx.compose.runtime.internal.ComposableLambda,
  composer: androidx.compose.runtime.Composer,
  changed: Int
) {
  val composerImpl = composer as androidx.compose.runtime.Composer
  composerImpl.startRestartGroup(1077393800)
  // Each parameter sets one of two bits, the higher one when the composer reports a change, for
  // example 4 or 2 for expandedState; transformOrigin is not compared and only reaches the
  // remembered layer block.
  val dirty = changed or (if (composerImpl.changed(expandedState)) 4 else 2) or
      (if (composerImpl.changed(scrollState)) 256 else 128) or
      (if (composerImpl.changed(modifier)) 2048 else 1024) or
      (if (composerImpl.changedInstance(content)) 16384 else 8192)
  // Skips the body when nothing relevant changed.
  if (((dirty and 0x2493) != 9362 || !composerImpl.skipping)) {
    // The transition's current and target values are cast to Boolean below, so any other state
    // value throws ClassCastException.
    val transition: z.q1_2 = z.t1_2.d(expandedState, "DropDownMenu", composerImpl, (dirty and 0xe) or 0x30)
    val floatConverter: z.v1_2 = z.c_2.j
    val currentState: af.a2_2 = transition.a
    val targetState: j1.p1_2 = transition.d

    // Scale animation.
    val expandedNow = currentState.x() as Boolean
    composerImpl.startReplaceGroup(-1833869404)
    // A shown menu has scale 1.0 and a hidden one 0.8, so opening animates from 0.8 to 1.0 and
    // closing does the reverse.
    val scaleFrom = if (expandedNow) 1.0f else 0.8f
    composerImpl.endReplaceGroup()
    val expandedTarget = targetState.getValue() as Boolean
    composerImpl.startReplaceGroup(-1833869404)
    val scaleTo = if (expandedTarget) 1.0f else 0.8f
    composerImpl.endReplaceGroup()
    val scaleSegment: z.m1_2 = transition.f()
    composerImpl.startReplaceGroup(445475263)
    // Only a false-to-true segment, which is the opening, takes the first spec; closing and
    // settled segments take the second.
    val scaleSpec: z.u1_2 =
      if (scaleSegment.c(false, true)) z.c_2.s(120, 0, z.w_2.b, 2) else z.c_2.s(1, 74, null, 4)
    composerImpl.endReplaceGroup()
    val scale: z.o1_2 = z.t1_2.c(transition, scaleFrom, scaleTo, scaleSpec, floatConverter, composerImpl, 0)

    // Alpha animation.
    val visibleNow = transition.a.x() as Boolean
    composerImpl.startReplaceGroup(-1578341192)
    // Alpha follows the same pattern with 0 and 1, so a hidden menu is fully transparent.
    val alphaFrom = if (visibleNow) 1.0f else 0.0f
    composerImpl.endReplaceGroup()
    val visibleTarget = targetState.getValue() as Boolean
    composerImpl.startReplaceGroup(-1578341192)
    val alphaTo = if (visibleTarget) 1.0f else 0.0f
    composerImpl.endReplaceGroup()
    val alphaSegment: z.m1_2 = transition.f()
    composerImpl.startReplaceGroup(701003475)
    // As for scale, opening takes the first spec and every other segment takes the second.
    val alphaSpec: z.u1_2 =
      if (alphaSegment.c(false, true)) z.c_2.s(30, 0, null, 6) else z.c_2.s(75, 0, null, 6)
    composerImpl.endReplaceGroup()
    val alpha: z.o1_2 = z.t1_2.c(transition, alphaFrom, alphaTo, alphaSpec, floatConverter, composerImpl, 0)

    // The layer block is kept in a composer slot. It is rebuilt only when scale or alpha changes,
    // or when the slot holds androidx.compose.runtime.Composer.Empty.
    val animationsChanged = composerImpl.changed(scale) or composerImpl.changed(alpha)
    var layerBlock: Any? = composerImpl.rememberedValue()
    if (animationsChanged || layerBlock === androidx.compose.runtime.Composer.Empty) {
      // The block captures the transformOrigin state and both animation objects, and it is stored
      // so later compositions reuse the same instance.
      layerBlock = a00.g_2(transformOrigin, scale, alpha, 7)
      composerImpl.updateRememberedValue(layerBlock)
    }
    val graphicsLayerBlock = layerBlock as Function1<Any?, Any?>
    val layerModifier: androidx.compose.ui.Modifier = e2.c0_2.p(androidx.compose.ui.Modifier, graphicsLayerBlock)
    // The caller's modifier, scrollState and content go only into this composable lambda, not into
    // the layer modifier.
    val surfaceContent: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambda(composerImpl, -707086267, true, ae0.a_2(modifier, scrollState, content, 3))
    f1_2.d(layerModifier, null, 0L, null, MenuPadding, surfaceContent, composerImpl, 1769472, 30)
  } else {
    composerImpl.skipToGroupEnd()
  }
  val scope: androidx.compose.runtime.ScopeUpdateScope? = composerImpl.endRestartGroup()
  if (scope != null) {
    // Recomposition calls b0_2 with the original arguments and the caller's changed bits, not the
    // computed dirty bits.
    scope.updateScope(b0_2(expandedState, transformOrigin, scrollState, modifier, content, changed))
  }
}

fun DropdownMenuSurface(
  onClick: Function0<Any?>,
  contentPadding: h0.y1_2,
  content: Function3<Any?, Any?, Any?, Any?>,
  composer: androidx.compose.runtime.Composer,
  changed: Int
) {
  val composerImpl = composer as androidx.compose.runtime.Composer
  composerImpl.startRestartGroup(-674391690)
  var dirty: Int
  // Caller bits for a parameter are used as given when nonzero; only when they are 0 does the
  // composer compare the value itself.
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  val modifierBits = changed and 0x30
  // The modifier is always androidx.compose.ui.Modifier and is never taken from the caller.
  val modifier: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
  if (modifierBits == 0) {
    dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.changed(true)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.changed(contentPadding)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composerImpl.changed(null)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
  }
  if (((0x12493 and dirty) != 74898 || !composerImpl.skipping)) {
    val clickable: androidx.compose.ui.Modifier =
      b0.p_2.l(modifier, null, y4_2.a(0.0f, 6, 0L, true), true, null, onClick, 24).f(h0.n2_2.a)
    val minHeight = MinMenuItemHeight
    val sized: androidx.compose.ui.Modifier = h0.c_2.z(h0.n2_2.m(clickable, MenuMaxHeight, minHeight, MenuWidth, 8), contentPadding)
    val alignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    val rowPolicy: h0.j2_2 = h0.h2_2.a(h0.n_2.a, alignment, composerImpl, 48)
    val compositeKey: Int = composerImpl.compoundKeyHash
    val localMap: androidx.compose.runtime.CompositionLocalMap = composerImpl.currentCompositionLocalMap
    val materialized: androidx.compose.ui.Modifier = composerImpl.materializeModifier(sized)
    val factory: Function0<Any?> = androidx.compose.ui.node.ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    // A new node is created only while inserting; otherwise the existing node is reused, and the
    // calls below apply the policy, locals, key hash and modifier to it.
    if (composerImpl.inserting) {
      composerImpl.createNode(factory)
    } else {
      composerImpl.useNode()
    }
    j1.j_2.H(composerImpl, rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
    j1.j_2.H(composerImpl, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKey: Function2<Any?, Any?, Any?> = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
    // The composite key hash is written only on insert, or when it differs from the remembered
    // value.
    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
      a00.h0_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
    }
    j1.j_2.H(composerImpl, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
    n9_2.a(
      (composerImpl.consume(p9_2.b) as o9_2).g,
      androidx.compose.runtime.internal.composableLambda(composerImpl, -77738101, true, k3_2(content, 0)),
      composerImpl,
      48
    )
    composerImpl.endNode()
  } else {
    composerImpl.skipToGroupEnd()
  }
  val scope: androidx.compose.runtime.ScopeUpdateScope? = composerImpl.endRestartGroup()
  if (scope != null) {
    scope.updateScope(a00.e_2(onClick, contentPadding, content, changed))
  }
}
