package app.ui

import app.ui.b0_2
import app.ui.f1_2
import app.ui.k3_2
import app.ui.n9_2
import app.ui.o9_2
import app.ui.p9_2
import app.ui.y4_2

@JvmField val MenuPadding: Float = 8f
@JvmField val MenuItemHeight: Float = 48f
@JvmField val MenuItemSpacing: Float = 16f
@JvmField val MenuItemPadding: Float = MenuPadding
// Size defaults.
@JvmField val MenuMaxHeight: Float = 112f
@JvmField val MenuWidth: Float = 280f
@JvmField val MinMenuItemHeight: Float = MenuItemHeight

/**
 * Takes an explicit composer and a changed bitmask; the restart scope below re-invokes it with the
 * same arguments.
 */
fun DropdownMenuPopup(
  expandedState: z.k0_2,
  transformOrigin: j1.g1_2,
  scrollState: b0.b2_2,
  modifier: x1.q_2,
  content: r1.d_2,
  composer: j1.p_2,
  changed: Int
) {
  val composerImpl = composer as j1.u_2
  composerImpl.g0(1077393800)
  // Each tracked parameter adds one of two bits, depending on what the composer reports for it.
  val dirty = changed or (if (composerImpl.g(expandedState)) 4 else 2) or
      (if (composerImpl.g(scrollState)) 256 else 128) or
      (if (composerImpl.g(modifier)) 2048 else 1024) or
      (if (composerImpl.i(content)) 16384 else 8192)
  // Skips the body when nothing relevant changed.
  if (composerImpl.U(dirty and 1, (dirty and 0x2493) != 9362)) {
    // The transition is driven by expandedState and labelled "DropDownMenu".
    val transition: z.q1_2 = z.t1_2.d(expandedState, "DropDownMenu", composerImpl, (dirty and 0xe) or 0x30)
    val floatConverter: z.v1_2 = z.c_2.j
    val currentState: af.a2_2 = transition.a
    val targetState: j1.p1_2 = transition.d

    // Scale animation.
    val expandedNow = currentState.x() as Boolean
    composerImpl.e0(-1833869404)
    // Scale moves between 0.8 and 1.0. Alpha, below, moves between 0 and 1.
    val scaleFrom = if (expandedNow) 1.0f else 0.8f
    composerImpl.r(false)
    val expandedTarget = targetState.getValue() as Boolean
    composerImpl.e0(-1833869404)
    val scaleTo = if (expandedTarget) 1.0f else 0.8f
    composerImpl.r(false)
    val scaleSegment: z.m1_2 = transition.f()
    composerImpl.e0(445475263)
    // The spec is chosen by transition direction, as reported by scaleSegment.c(false, true).
    val scaleSpec: z.u1_2 =
      if (scaleSegment.c(false, true)) z.c_2.s(120, 0, z.w_2.b, 2) else z.c_2.s(1, 74, null, 4)
    composerImpl.r(false)
    val scale: z.o1_2 = z.t1_2.c(transition, scaleFrom, scaleTo, scaleSpec, floatConverter, composerImpl, 0)

    // Alpha animation.
    val visibleNow = transition.a.x() as Boolean
    composerImpl.e0(-1578341192)
    val alphaFrom = if (visibleNow) 1.0f else 0.0f
    composerImpl.r(false)
    val visibleTarget = targetState.getValue() as Boolean
    composerImpl.e0(-1578341192)
    val alphaTo = if (visibleTarget) 1.0f else 0.0f
    composerImpl.r(false)
    val alphaSegment: z.m1_2 = transition.f()
    composerImpl.e0(701003475)
    val alphaSpec: z.u1_2 =
      if (alphaSegment.c(false, true)) z.c_2.s(30, 0, null, 6) else z.c_2.s(75, 0, null, 6)
    composerImpl.r(false)
    val alpha: z.o1_2 = z.t1_2.c(transition, alphaFrom, alphaTo, alphaSpec, floatConverter, composerImpl, 0)

    // The layer block is kept in a composer slot. It is rebuilt only when scale or alpha changes,
    // or when the slot holds j1.o_2.a.
    val animationsChanged = composerImpl.g(scale) or composerImpl.g(alpha)
    var layerBlock: Any? = composerImpl.P()
    if (animationsChanged || layerBlock === j1.o_2.a) {
      layerBlock = a00.g_2(transformOrigin, scale, alpha, 7)
      composerImpl.p0(layerBlock)
    }
    val graphicsLayerBlock = layerBlock as mp.d_2
    val layerModifier: x1.q_2 = e2.c0_2.p(x1.n_2.a, graphicsLayerBlock)
    val surfaceContent: r1.d_2 = r1.e_2.e(-707086267, ae0.a_2(modifier, scrollState, content, 3), composerImpl)
    f1_2.d(layerModifier, null, 0L, null, MenuPadding, surfaceContent, composerImpl, 1769472, 30)
  } else {
    composerImpl.X()
  }
  // The restart scope gets the original changed value, not dirty.
  val scope: j1.a2_2? = composerImpl.u()
  if (scope != null) {
    scope.d = b0_2(expandedState, transformOrigin, scrollState, modifier, content, changed)
  }
}

fun DropdownMenuSurface(
  onClick: mp.a_2,
  contentPadding: h0.y1_2,
  content: mp.g_2,
  composer: j1.p_2,
  changed: Int
) {
  val composerImpl = composer as j1.u_2
  composerImpl.g0(-674391690)
  var dirty: Int
  // The composer is queried for a parameter only when its bits are unset in changed.
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.i(onClick)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  val modifierBits = changed and 0x30
  // The modifier is always x1.n_2.a and is never taken from the caller.
  val modifier: x1.n_2 = x1.n_2.a
  if (modifierBits == 0) {
    dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.h(true)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.g(contentPadding)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composerImpl.g(null)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (composerImpl.i(content)) 131072 else 65536)
  }
  if (composerImpl.U(dirty and 1, (0x12493 and dirty) != 74898)) {
    val clickable: x1.q_2 =
      b0.p_2.l(modifier, null, y4_2.a(0.0f, 6, 0L, true), true, null, onClick, 24).f(h0.n2_2.a)
    val minHeight = MinMenuItemHeight
    val sized: x1.q_2 = h0.c_2.z(h0.n2_2.m(clickable, MenuMaxHeight, minHeight, MenuWidth, 8), contentPadding)
    val alignment: x1.h_2 = x1.c_2.l
    val rowPolicy: h0.j2_2 = h0.h2_2.a(h0.n_2.a, alignment, composerImpl, 48)
    val compositeKey: Int = composerImpl.T.hashCode()
    val localMap: j1.v1_2 = composerImpl.m()
    val materialized: x1.q_2 = x1.a_2.c(composerImpl, sized)
    val factory: x2.f_2 = x2.g_2.b
    composerImpl.i0()
    // A node is created with the factory while inserting; otherwise the existing one is reused.
    if (composerImpl.S) {
      composerImpl.l(factory)
    } else {
      composerImpl.s0()
    }
    j1.j_2.H(composerImpl, rowPolicy, x2.g_2.f)
    j1.j_2.H(composerImpl, localMap, x2.g_2.e)
    val setCompositeKey: x2.e_2 = x2.g_2.g
    // The composite key is written on insert, or when the stored value differs from the current
    // key.
    if (composerImpl.S || composerImpl.P() != compositeKey) {
      a00.h0_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
    }
    j1.j_2.H(composerImpl, materialized, x2.g_2.d)
    n9_2.a(
      (composerImpl.k(p9_2.b) as o9_2).g,
      r1.e_2.e(-77738101, k3_2(content, 0), composerImpl),
      composerImpl,
      48
    )
    // Closes the node opened by i0 above.
    composerImpl.r(true)
  } else {
    composerImpl.X()
  }
  val scope: j1.a2_2? = composerImpl.u()
  if (scope != null) {
    scope.d = a00.e_2(onClick, contentPadding, content, changed)
  }
}
