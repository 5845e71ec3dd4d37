/*
 * Runs one of many unrelated callbacks chosen by caseId, each casting its argument and the
 * captured value to the types that branch expects, so a caseId paired with the wrong captured
 * object throws ClassCastException. Several branches rewrite a CellEntity's state lists, then
 * clear its error and call its listener's onChanged; others draw arrow paths, remove registry
 * entries, report insets, clamp Oklab colors, forward span clicks or swap host and sheet content.
 * Side-effect branches return Unit, while branches 1 and 11 return a Boolean comparison.
 */
package layout

import android.content.res.Resources
import android.graphics.Rect
import forms.CellEntity
import forms.ChapterRemoteSource
import forms.FieldTypeMappings
import forms.FullTypeSpan
import forms.Host
import forms.HostCallback
import forms.HostContent
import forms.Item
import forms.Palette
import forms.PositionTracker
import forms.Sheet
import forms.SheetCallback
import forms.SheetContent
import kotlin.jvm.internal.Lambda
import app.ui.scroll.SizeInfo

class SwitchLambda(@JvmField val caseId: Int, @JvmField val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(s: Any?): Any? = when (caseId) {
        2 -> {
            val layer = s as e2.d0_2
            // The captured state's value is read on each call, so the layer gets the latest alpha.
            val alpha = ((captured as j1.d3_2<*>).value as Number).toFloat()
            (layer as e2.t0_2).c(alpha)
            Unit
        }
        5 -> {
            val node = s as f3.q_2
            (captured as w.l<*>).a(node.g)
        }
        14 -> {
            val value = (s as Number).toInt()
            val holder = captured as CellEntity
            val state = holder.state
            // Replaces any earlier values with the decimal string of the input, e.g. 42 becomes
            // the single entry "42"; ids are left as they are.
            state.values.clear()
            state.values.add(value.toString())
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        25 -> {
            val item = s as Item
            val holder = captured as CellEntity
            val state = holder.state
            val values = state.values
            values.clear()
            val ids = state.ids
            ids.clear()
            val text = item.value
            // An empty item text leaves both lists empty, so values and ids stay the same length
            // in this branch.
            if (text.length > 0) {
                values.add(text)
                ids.add(item.id)
            }
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        10 -> {
            val entry = s as n3.m
            // Any pending value is handed to entry.a and cleared before the entry leaves the
            // registry, so a later call finds nothing pending.
            val pending = entry.b
            if (pending != null) {
                entry.a(pending)
                entry.b = null
            }
            val registry = captured as y2.q1_2
            val items = registry.d
            val array = items.b
            val count = items.d
            // Linear search with equals over the first d slots; only the first match is removed,
            // and a missing entry leaves the list unchanged.
            var index = 0
            while (true) {
                if (index >= count) {
                    index = -1
                    break
                }
                if (array[index] == entry) {
                    break
                }
                index++
            }
            if (index >= 0) {
                items.m(index)
            }
            // Checked even when nothing was removed, so registry.b also runs if the list was
            // already empty.
            if (items.d == 0) {
                registry.b.invoke()
            }
            Unit
        }
        23 -> {
            // Only false clears values and extras; neither case touches the error flag or notifies
            // the listener.
            if (!(s as Boolean)) {
                val state = (captured as CellEntity).state
                state.values.clear()
                state.extras.clear()
            }
            Unit
        }
        // True when the input is not equal to the captured holder's current d.value.
        1 -> { s != (captured as z.q1_2).d.value }
        24 -> {
            val index = (s as Number).toInt()
            (captured as List<*>).get(index)
            null
        }
        21 -> {
            val list = s as List<Item>
            val holder = captured as CellEntity
            val state = holder.state
            val values = state.values
            values.clear()
            val ids = state.ids
            ids.clear()
            // Values and ids are filled in list order, so index i in each refers to the same item.
            values.addAll(list.map { it.value })
            ids.addAll(list.map { it.id })
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        18 -> {
            val value = (s as Number).toInt()
            val holder = captured as CellEntity
            val state = holder.state
            state.values.clear()
            state.values.add(value.toString())
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        22 -> {
            val strValue = s as String
            val holder = captured as CellEntity
            val values = holder.state.values
            values.clear()
            // An empty string leaves values empty; ids are not touched by this branch.
            if (strValue.length > 0) {
                values.add(strValue)
            }
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        13 -> {
            val rect = s as d2.c_2
            val node = captured as z3.m
            // Work is only started while V0() is true; otherwise the rectangle is dropped.
            if (node.V0()) {
                eq.f0_2.E(node.O0(), null, null, v5.e0_2(node, rect, null, 16), 3)
            }
            Unit
        }
        3 -> { (s as c2.f0_2).v1((captured as c2.f_2).a) }
        12 -> {
            val density = s as w3.c_2
            (captured as x2.f0_2).c0(density)
            Unit
        }
        0 -> {
            // Clamps each component before building the color: b and a to 0..1, c and d to
            // -0.5..0.5, e.g. b 1.3 becomes 1 and c -0.8 becomes -0.5.
            var hue = (s as z.n_2).b
            if (hue < 0f) {
                hue = 0f
            }
            if (hue > 1f) {
                hue = 1f
            }
            var sat = s.c
            if (sat < -0.5f) {
                sat = -0.5f
            }
            if (sat > 0.5f) {
                sat = 0.5f
            }
            var value2 = s.d
            if (value2 < -0.5f) {
                value2 = -0.5f
            }
            if (value2 > 0.5f) {
                value2 = 0.5f
            }
            var sfval = s.a
            if (sfval < 0f) {
                sfval = 0f
            }
            if (sfval > 1f) {
                sfval = 1f
            }
            // The clamped values fill Oklab's three components and alpha in that order, then the
            // color is converted into the captured color space.
            androidx.compose.ui.graphics.Color(hue, sat, value2, sfval, androidx.compose.ui.graphics.colorspace.ColorSpaces.Oklab).convert(captured as androidx.compose.ui.graphics.colorspace.ColorSpace)
        }
        27 -> {
            val scope = s as g2.e_2
            val leftArrow = e2.l.a()
            val palette = captured as Palette
            // Bounds span the whole draw size from the origin and are shifted left by scope.s0(1f)
            // for this arrow and right by the same amount for the other; points are packed as raw
            // float bits, x high and y low.
            val bounds = a.a_2.f(0L, scope.f())
            val inset = 1f
            val left = bounds.k(-scope.s0(inset), 0f)
            val leftX = left.a
            val leftTop = left.b
            // Vertical midpoint, e.g. top 10 and bottom 30 give 20; the left path starts at the
            // left x at that height.
            val leftCenterY = (left.d - leftTop) / 2f + leftTop
            val leftStart = leftX.toRawBits().toLong() shl 32 or (leftCenterY.toRawBits().toLong() and 0xffffffffL)
            leftArrow.e(d2.b_2.e(leftStart), d2.b_2.f(leftStart))
            val leftCorner = left.f()
            leftArrow.d(d2.b_2.e(leftCorner), d2.b_2.f(leftCorner))
            val leftEnd = left.c()
            leftArrow.d(d2.b_2.e(leftEnd), d2.b_2.f(leftEnd))
            leftArrow.a.close()
            g2.e_2.h0(scope, leftArrow, me.a_2.g(palette.arrowColor()), 0f, null, 60)
            val rightArrow = e2.l.a()
            // The right path starts at the right edge's midpoint and runs to the left edge's top
            // and bottom corners, a triangle pointing right.
            val right = a.a_2.f(0L, scope.f()).k(scope.s0(inset), 0f)
            val rightX = right.c
            val rightTop = right.b
            val rightCenterY = (right.d - rightTop) / 2f + rightTop
            val rightStart = rightX.toRawBits().toLong() shl 32 or (rightCenterY.toRawBits().toLong() and 0xffffffffL)
            rightArrow.e(d2.b_2.e(rightStart), d2.b_2.f(rightStart))
            val rightCorner = right.a.toRawBits().toLong() shl 32 or (rightTop.toRawBits().toLong() and 0xffffffffL)
            rightArrow.d(d2.b_2.e(rightCorner), d2.b_2.f(rightCorner))
            val rightEnd = right.a.toRawBits().toLong() shl 32 or (right.d.toRawBits().toLong() and 0xffffffffL)
            rightArrow.d(d2.b_2.e(rightEnd), d2.b_2.f(rightEnd))
            rightArrow.a.close()
            g2.e_2.h0(scope, rightArrow, me.a_2.g(palette.arrowColor()), 0f, null, 60)
            Unit
        }
        16 -> {
            val value = (s as Number).toInt()
            val holder = captured as CellEntity
            val state = holder.state
            state.values.clear()
            state.values.add(value.toString())
            holder.setError(false)
            holder.listener().onChanged(holder)
            Unit
        }
        26 -> {
            val index = (s as Number).toInt()
            val owner = captured as FullTypeSpan
            val spans = owner.spans
            val size = spans.size
            // Every span whose inclusive start..end range holds the index fires, so index 5 hits a
            // span 0..5 and overlapping spans each call onSpanClick; a null callback does nothing.
            var i = 0
            while (i < size) {
                val span = spans[i]
                i++
                if (span.start <= index && span.end >= index) {
                    owner.onSpanClick?.invoke(span.target)
                }
            }
            Unit
        }
        15 -> {
            val layer = s as e2.d0_2
            // Same as branch 2, but the alpha is read through the captured object's e().
            val alpha = ((captured as z.b_2<*, *>).e() as Number).toFloat()
            (layer as e2.t0_2).c(alpha)
            Unit
        }
        6 -> { y2.j0_2.d(s as f3.q_2, captured as Resources) }
        7 -> {
            s as j1.l0_2
            a4.a_2(10, captured as y2.k1_2)
        }
        8 -> {
            // The shared compareAndSet flag lets d(Unit) run at most once across calls on any
            // thread, as nothing here sets it back to false.
            if (y2.m1_2.b.compareAndSet(false, true)) {
                (captured as gq.h_2).d(Unit)
            }
            Unit
        }
        19 -> {
            val flag = s as Boolean
            val holder = captured as CellEntity
            // The error is cleared before the values change; true is stored as "true" and false
            // leaves values empty.
            holder.setError(false)
            val state = holder.state
            state.values.clear()
            if (flag) {
                state.values.add(flag.toString())
            }
            holder.listener().onChanged(holder)
            Unit
        }
        // True when the two SizeInfo ids differ.
        11 -> { (s as SizeInfo).id() != (captured as SizeInfo).id() }
        4 -> {
            val builder = s as x2.k0_2
            val holder = captured as y2.k_2
            val view = holder.q
            // Nothing is reported unless insetsListener.h.g() is above zero.
            if (view.insetsListener.h.g() > 0) {
                v2.v1_2.a
                builder.b = true
                val node = builder.e
                val coordinates = node.G0()
                // builder.c and builder.d are only filled while builder.c still equals this
                // constant, so later passes keep the first values unless c is set back to it.
                if (w3.j_2.b(builder.c, 9223372034707292159L)) {
                    builder.c = pb.g_2.J(coordinates.O(0L))
                    builder.d = coordinates.g()
                }
                node.K0().I.b()
                val size = coordinates.g()
                val sides = view.insetsListener.g
                // The packed size holds width in the high 32 bits and height in the low 32 bits.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                for (side in v2.v1_2.b) {
                    // The !! throws if a side from v2.v1_2.b has no entry; the f/j and g/k pairs
                    // are only reported while insets.b holds true.
                    val insets = sides.g(side)!! as v2.w1_2
                    val type = side as v2.u1_2
                    v2.v1_2.a(builder, type.c, insets.h, width, height)
                    if (insets.b.value as Boolean) {
                        v2.v1_2.a(builder, insets.f, insets.j, width, height)
                        v2.v1_2.a(builder, insets.g, insets.k, width, height)
                    }
                    v2.v1_2.a(builder, type.d, insets.i, width, height)
                }
                val rects = view.insetsListener.i
                if (rects.i()) {
                    val lines = view.insetsListener.j
                    val items = rects.a
                    val count = rects.b
                    // Rects and lines are read as parallel lists, so rect i's four edges go to
                    // line i's four accessors.
                    for (index in 0 until count) {
                        val state = items[index] as androidx.compose.runtime.MutableState<*>
                        val line = lines.get(index) as v2.n_2
                        val value = state.value as Rect
                        builder.a(line.b(), value.left)
                        builder.a(line.d(), value.top)
                        builder.a(line.c(), value.right)
                        builder.a(line.a(), value.bottom)
                    }
                }
            }
            Unit
        }
        20 -> {
            val coordinates = s as v2.v_2
            val tracker = captured as PositionTracker
            val offset = d2.b_2(coordinates.Y(0L))
            val size = w3.l(coordinates.g())
            tracker.bounds.e(Pair(offset, size))
            Unit
        }
        17 -> {
            val model = s as CellEntity
            val owner = captured as ChapterRemoteSource
            val kind = model.definition.type()
            // The switch map turns the field type's ordinal into a case number; only mapping 1
            // opens the field, and every other type selects it with a null second argument.
            when (FieldTypeMappings.`$SwitchMap$forms$FieldType`[kind.ordinal]) {
                1 -> owner.openField(model)
                else -> owner.selectField(model, null)
            }
            Unit
        }
        9 -> {
            val scope = s as g2.e_2
            val node = captured as y2.n1_2
            val canvas = scope.w0().p()
            // A null callback means nothing is drawn.
            node.e?.invoke(canvas, scope.w0().d as h2.b_2)
            Unit
        }
        28 -> {
            val host = captured as Host
            val position = host.bridge
            val halted = s as Boolean
            // True only resets the decor view's vertical offset; false sets the composed content
            // view first, then the listener, then finishSetup.
            if (halted) {
                host.window?.decorView?.y = 0f
            } else {
                val content = HostContent(host, 1)
                host.setContentView(position.createView(androidx.compose.runtime.internal.composableLambdaInstance(-109459186, true, content)))
                position.setListener(HostCallback(host, 2))
                Host.finishSetup(host)
            }
            Unit
        }
        else -> {
            // Any caseId not listed above lands here, including 29 or negative ids; true creates
            // the behavior lazily, sets J and calls H(3), while false mirrors branch 28 for the
            // sheet.
            val sheet = captured as Sheet
            val position = sheet.bridge
            val flag = s as Boolean
            if (flag) {
                if (sheet.behavior == null) {
                    sheet.ensureBehavior()
                }
                val target = sheet.behavior!!
                target.J = true
                target.H(3)
            } else {
                val content = SheetContent(sheet, 1)
                sheet.setContentView(position.createView(androidx.compose.runtime.internal.composableLambdaInstance(1589971684, true, content)))
                position.setListener(SheetCallback(sheet, 3))
                Sheet.finishSetup(sheet)
            }
            Unit
        }
    }
}
