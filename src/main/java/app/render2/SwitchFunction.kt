/*
 * Implements one two-argument function whose behaviour is fixed by the case number chosen at
 * construction. `invoke` casts the bound target and both arguments to the types that case expects,
 * then either forwards them to another function or computes a result inline. The inline cases
 * include composable bodies driven by a `Composer` and changed-flags integer, layout offset and
 * sheet-anchor calculations, a cached render-effect lookup, a flow emission context check,
 * snapshot change observers and comparators. A case number paired with arguments of the wrong
 * types fails with a `ClassCastException`, since every branch casts without checking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.render2

import android.graphics.RectF
import android.os.Trace
import bi.t1_2
import app.ui.a4_2
import app.ui.b4_2
import app.ui.g6_2
import app.ui.i3_2
import app.ui.k6_2
import app.ui.l3_2
import app.ui.n9_2
import app.ui.y_2
import app.checkout.ui.j_2
import app.checkout.ui.r_2
import app.pixels.n2_2
import app.pixels.o2_2
import e2.c0_2
import e2.s0_2
import e2.z0_2
import kotlinx.coroutines.Job
import eq.q1_2
import f1.i_2
import app.cache.eviction.o_2
import gq.z_2
import feature.main.g_2
import app.ui.menu.d_2
import app.rating2.v_2
import app.rating2.x_2
import iq.t_2
import app.core.a1_2
import androidx.compose.runtime.ScopeUpdateScope
import app.core.d2_2
import app.core.d3_2
import androidx.compose.runtime.MutableState
import app.core.g2_2
import app.core.j2_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.d0_2
import pointer2.u_2
import ru.x5.media.analytics.di.ServiceLocator
import ru.x5.media.analytics.model.ImpressionType
import w.j0_2
import w.r0_2
import w3.k_2
import w3.l
import w3.m
import app.combinators.e_2
import app.combinators.h_2

/**
 * Two-argument function that dispatches on [caseId] to one of several callbacks bound to [target].
 */
class SwitchFunction : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch taken by `invoke`. Values 0 to 28 have their own branches, and any other
     * value falls through to the final `else`.
     */
    @JvmField
    val caseId: Int
    /**
     * The object the selected case works on. Its runtime type must match the cast that case
     * performs.
     */
    @JvmField
    val target: Any?

    constructor(caseId: Int, target: Any?) {
        this.caseId = caseId
        this.target = target
    }

    /**
     * Fixes the case number to 10, so `target` here is always the `o_2` model that the case-10
     * branch renders. The integer argument is never read.
     */
    constructor(target: o_2, ignored: Int) {
        this.caseId = 10
        this.target = target
    }

    /**
     * Returns `Unit` for the side-effect cases, a `Boolean` for cases 8 and 17, an `Int` for
     * comparators and counters, and otherwise whatever the delegated call or built value is.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            0 -> return ServiceLocator.a(target as ServiceLocator, first as String, second as ImpressionType)
            1 -> {
                val ref = target as d0_2
                val change = first as u_2
                val offset = second as d2.b_2
                // Calls `a()` on the first argument before storing, then copies `offset.a` into
                // `ref.b`. Case 7 follows the same pattern with a plain `Float`.
                change.a()
                ref.b = offset.a
                return Unit
            }
            2 -> return bd0.b_2.d(target as ru.x5.feature_settings.mvi.a_2, first as Composer, second as Int)
            3 -> {
                val state = target as MutableState<Any?>
                val bounds = first as k_2
                val childBounds = second as k_2
                val spacing = l3_2.a
                val childLeft = childBounds.a
                val childBottom = childBounds.d
                val childRight = childBounds.c
                val childTop = childBounds.b
                val right = bounds.c
                val top = bounds.b
                val bottom = bounds.d
                val left = bounds.a
                // Horizontal fraction of the overlap's midpoint within the child span. Example:
                // bounds 0..100 and child 50..150 give min(100,150)=100 and max(0,50)=50, so
                // (150/2 − 50)/100 = 0.25. The midpoint uses integer division before the float
                // divide.
                val fractionX: Float
                if (childLeft < right) {
                    if (childRight <= left) {
                        // A child lying entirely left of the bounds yields 1, while one starting
                        // at or past the right edge yields 0.
                        fractionX = 1.0f
                    } else if (childRight - childLeft != 0) {
                        val max = Math.max(left, childLeft)
                        fractionX = ((Math.min(bounds.c, childRight) + max) / 2 - childLeft).toFloat() / (childRight - childBounds.a)
                    } else {
                        // A zero-width child yields 0 instead of dividing by zero.
                        fractionX = 0.0f
                    }
                } else {
                    fractionX = 0.0f
                }
                var fractionY = 0.0f
                if (childTop < bottom) {
                    if (childBottom <= top) {
                        fractionY = 1.0f
                    } else if (childBounds.a() != 0) {
                        // Vertical counterpart of the horizontal formula, except that it divides
                        // by `childBounds.a()`. When that value is zero, `fractionY` stays 0.
                        val max = Math.max(top, childTop)
                        fractionY = ((Math.min(bottom, childBottom) + max) / 2 - childTop).toFloat() / childBounds.a()
                    }
                }
                // Both fractions are packed into one value and wrapped as `z0_2` before being
                // written to the state.
                val packed = c0_2.i(fractionX, fractionY)
                state.value = z0_2(packed)
                return Unit
            }
            4 -> {
                val sheetState = target as a4_2
                val anchoredState: y_2 = sheetState.b
                val size = first as l
                // Available height. The `Hidden` anchor sits at this offset, which is why it is
                // always present.
                val maxHeight = w3.a_2.g((second as w3.a_2).a)
                // The `LinkedHashMap` keeps insertion order `Hidden`, `HalfExpanded`, `Expanded`.
                val anchors = LinkedHashMap<b4_2, Float>()
                anchors[b4_2.Hidden] = maxHeight
                val halfHeight = maxHeight / 2.0f
                // Adds `HalfExpanded` only when `sheetState.a` is false and the measured height
                // (low 32 bits of the packed size) exceeds half the available height. Example: max
                // 1000 with height 700 gives Hidden 1000, HalfExpanded 500, Expanded 300. With
                // height 400 there is no HalfExpanded and Expanded is at 600.
                if (!sheetState.a && (size.a and 0xffffffffL).toInt() > halfHeight) {
                    anchors[b4_2.HalfExpanded] = halfHeight
                }
                val height = (size.a and 0xffffffffL).toInt()
                if (height != 0) {
                    // A zero height adds no `Expanded` anchor. `max` keeps the offset from going
                    // negative when the content is taller than the available height.
                    anchors[b4_2.Expanded] = Math.max(0.0f, maxHeight - height)
                }
                val newAnchors = i3_2(anchors)
                // The current value is kept unless an animation entry exists or that value has no
                // anchor in the new map.
                val hasAnimation = anchoredState.d().a.size > 0
                var value = anchoredState.g.value as b4_2
                if (hasAnimation || !anchors.containsKey(value)) {
                    // Chooses a fallback from the ordinal of the value in `h`. Ordinal 0 maps to
                    // `Hidden`. Ordinals 1 and 2 try `HalfExpanded`, then `Expanded`, then
                    // `Hidden`. Any other ordinal throws.
                    val ordinal = (anchoredState.h.value as b4_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            throw kotlin.NoWhenBranchMatchedException()
                        }
                        value = b4_2.HalfExpanded
                        if (!anchors.containsKey(value)) {
                            value = b4_2.Expanded
                            if (!anchors.containsKey(value)) {
                                value = b4_2.Hidden
                            }
                        }
                    } else {
                        value = b4_2.Hidden
                    }
                }
                // Returns the new anchor set together with the chosen value.
                return xo.k_2(newAnchors, value)
            }
            5 -> {
                val textHolder = target as g6_2
                val composer = first as Composer
                val changed = second as Int
                // When the low two bits of `changed` equal 2 and the composer is skipping, the
                // body is not run and the group is skipped instead.
                val shouldCompose = (changed and 3) != 2
                val flag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if ((shouldCompose || !composerImpl.skipping)) {
                    n9_2.b(
                        (textHolder as k6_2).a, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> return r_2.b(target as j_2.d_2, first as Composer, second as Int)
            7 -> {
                val ref = target as b0_2
                val change = first as u_2
                val value = second as Float
                change.a()
                ref.b = value
                return Unit
            }
            8 -> {
                val node = target as o2_2
                val x = first as Float
                val y = second as Float
                // Hands `node.O0()` and an `n2_2` built from the node and both coordinates to
                // `eq.f0_2.E`. This case always reports `true`.
                eq.f0_2.E(node.O0(), null, null, n2_2(node, x, y, null), 3)
                return true
            }
            9 -> {
                val holder = target as i_2
                val value = first as Float
                holder.e.h(value)
                return Unit
            }
            10 -> {
                val model = target as o_2
                val composer = first as Composer
                // The second argument is ignored, and the changed flags passed on are derived from
                // 1.
                op.a_2.b(model, composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val alignment = target as h_2
                val size = first as l
                val layoutDirection = second as m?
                val offset = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                // The packed offset has 0 in its high 32 bits and, in its low 32 bits, what
                // `alignment.a` returns for space 0 and the measured height. `layoutDirection` is
                // not read. Example: a result of 20 packs to 20, meaning x 0 and y 20.
                return w3.j_2(offset)
            }
            12 -> {
                val alignment = target as e_2
                val size = first as l
                val layoutDirection = second as m
                // Unlike case 11, the alignment receives the whole packed size and the layout
                // direction, and returns the packed offset itself.
                val offset = alignment.a(0L, size.a, layoutDirection)
                return w3.j_2(offset)
            }
            13 -> return g_2.r(target as bc0.a_2, first as oz.b_2, second as yz.c_2)
            14 -> return d_2.b(target as gi0.b_2, first as Composer, second as Int)
            15 -> return hi0.h_2.c(target as vh0.b_2, first as Composer, second as Int)
            16 -> return hi0.h_2.h(target as vh0.a_2, first as Composer, second as Int)
            17 -> {
                val callback = target as f2.d_2
                val firstRect = first as RectF
                val secondRect = second as RectF
                val rect = c0_2.F(firstRect)
                val otherRect = c0_2.F(secondRect)
                val result: Boolean
                // A `b` value of 17 selects `rect.j(otherRect)`. Any other value selects
                // `otherRect.a(rect.d())`.
                when (callback.b) {
                    17 -> result = rect.j(otherRect)
                    else -> result = otherRect.a(rect.d())
                }
                return result
            }
            18 -> {
                val effect = target as im.u_2
                val drawScope = first as g2.e_2
                val layer = second as h2.b_2
                val node = effect.a
                // Rebuilds only when no effect is cached on `effect` or when `node.q` has any of
                // the masked bits set. Otherwise the stored effect is reused.
                if (effect.b == null || (node.q and 0xdd6fb) != 0) {
                    val blurRadius = im.j_2.a(node)
                    val rawNoise = im.j_2.d(node)
                    // A NaN noise value is replaced by 0.
                    val noiseFactor = if (!rawNoise.isNaN()) rawNoise else 0f
                    val scale = im.j_2.e(node)
                    val tints = im.j_2.f(node)
                    val size = node.x_3
                    val offset = node.z
                    // The tile-mode argument is 3 when `node.J` is null and 0 otherwise.
                    val tileMode = if (node.J == null) 3 else 0
                    var renderEffect: s0_2? = null
                    ig.c_2.j("HazeEffectNode-getOrCreateRenderEffect")
                    try {
                        val params = v_2(noiseFactor, scale, blurRadius, size, offset, tints, 1.0f, null, tileMode)
                        val cacheHolder: Any = im.j_2.a
                        // Looks up a shared cache keyed by the full parameter set, so nodes with
                        // equal parameters share one effect.
                        var cached = ((cacheHolder as xo.h_2<*>).value as w.s_2<Any?, Any?>).c(params) as s0_2?
                        if (cached == null) {
                            // Only a non-null built effect is stored in the cache. A null result
                            // leaves `effect.b` null, so the next draw tries again.
                            cached = x_2.b(node, params)
                            if (cached != null) {
                                (cacheHolder.value as w.s_2<Any?, Any?>).d(params, cached)
                                renderEffect = cached
                            }
                        } else {
                            renderEffect = cached
                        }
                    } finally {
                        // Runs in `finally` so the trace section is ended even when building the
                        // effect throws.
                        Trace.endSection()
                    }
                    effect.b = renderEffect
                }
                val currentEffect = effect.b
                val properties = layer.a
                // The layer's render effect is replaced only when it differs from the current one.
                if (properties.b() != currentEffect) {
                    properties.h(currentEffect)
                }
                // After configuring the layer, passes it with the draw scope to `t1_2.s`.
                layer.f(node.F)
                t1_2.s(drawScope, layer)
                return Unit
            }
            19 -> {
                val collector = target as t_2
                var count = first as Int
                val element = second as bp.g_2
                val key = element.key
                val collectElement = collector.m_3.get(key)
                // Folds over the emitting context's elements and checks that emission happens in
                // the collector's coroutine. For the `Job` key, the emitter's job must resolve to
                // the collector's job.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var job: Job? = element as Job?
                    var parentJob: Any? = null
                    // Walk up past scope coroutines to the job that emitted the value.
                    while (job != null) {
                        // Stops at the collector's job or at the first job that is not a `jq.p_2`.
                        // Otherwise it follows the parent handle upward. A missing handle ends
                        // with `null`.
                        if (job === collectJob || job !is jq.p_2) {
                            parentJob = job
                            break
                        }
                        val handle = q1_2.c.get(job) as eq.p_2?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // Any other resolved job means emission from a different coroutine, which
                    // throws.
                    if (parentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                parentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The count is increased only when the collector actually has a job.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that differs from the collector's marks a mismatch with
                    // `Int.MIN_VALUE`. Later increments keep the result negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            20 -> {
                val holder = target as r1.j_2
                // The three type checks are independent, so a value matching several of them
                // receives every matching treatment.
                if (second is j1.k_2) {
                    var references = holder.h
                    // The reference set is created lazily on the first `j1.k_2` value and kept in
                    // `holder.h`.
                    if (references == null) {
                        val emptySet = r0_2.a
                        references = j0_2()
                        holder.h = references
                    }
                    references.j(second)
                    holder.f.c(second)
                }
                if (second is j2_2) {
                    holder.e(second)
                }
                if (second is ScopeUpdateScope) {
                    second.d()
                }
                return Unit
            }
            21 -> {
                val content = target as a1_2<Any?>
                val composer = first as Composer
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val flag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Same skip rule as case 5. The body passes `content` and the current
                // composition-local map to `composerImpl.G`.
                if ((shouldCompose || !composerImpl.skipping)) {
                    composerImpl.G(content, composerImpl.currentCompositionLocalMap, null, false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val recomposer = target as g2_2
                val changed = first as Set<*>
                val snapshot = second as v1.g_2?
                var continuation: Any? = null
                // Everything up to choosing the continuation runs under the lock `recomposer.d`.
                // Changes are recorded only when the state in `v` is at or after `Idle`.
                synchronized(recomposer.d) {
                    if ((recomposer.v.value as d2_2).compareTo(d2_2.Idle) >= 0) {
                        val pending = recomposer.i
                        // Changes delivered as `l1.h_2` are read straight from the scatter set's
                        // arrays. Any other `Set` is iterated normally.
                        if (changed is l1.h_2<*>) {
                            val scatterSet = changed.b
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // Metadata packs eight control bytes per long. `lastIndex` is the
                            // index of the last group scanned, and a negative value means no
                            // slots.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                // Scan the packed metadata groups for occupied slots.
                                while (true) {
                                    var slot = metadata[index]
                                    // The mask test is true when the group has at least one
                                    // occupied slot, so fully empty or deleted groups are skipped.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Evaluates to 8 for every group before the last and to 7
                                        // for the last group. Example: 3 metadata longs give
                                        // lastIndex 1, so group 0 scans 8 slots and group 1 scans
                                        // 7.
                                        val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (position in 0 until slotCount) {
                                            // A control byte below 128, meaning its high bit is
                                            // clear, marks an occupied slot.
                                            if ((slot and 0xffL) < 128L) {
                                                // The element's slot index is group × 8 + position.
                                                val element = elements[(index shl 3) + position]
                                                // A `v1.b0_2` element is recorded only if `a(1)`
                                                // returns true. Every other element is always
                                                // recorded.
                                                if (element !is v1.b0_2 || element.a(1)) {
                                                    pending.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A short group can only be the last, so the scan stops
                                        // after it.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // Applies the same filter as the scatter-set path.
                            for (element in changed) {
                                if (element is v1.b0_2 && !element.a(1)) {
                                    continue
                                }
                                pending.a(element)
                            }
                        }
                        // The continuation is taken while the lock is held, but it is resumed only
                        // after the `synchronized` block, so resumption does not run under the
                        // lock.
                        continuation = recomposer.C()
                    }
                }
                if (continuation != null) {
                    (continuation as eq.m<Any?>).resumeWith(Unit)
                }
                return Unit
            }
            23 -> {
                val observer: z_2 = target as gq.h_2
                val changed = first as Set<*>
                val snapshot = second as v1.g_2?
                if (changed is l1.h_2<*>) {
                    // Uses the same scatter-set scan as case 22, but with `a(4)` as the filter.
                    val scatterSet = changed.b
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        // Scan the packed metadata groups for occupied slots.
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (position in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(index shl 3) + position]
                                        // The first qualifying element triggers `observer.d` with
                                        // the whole changed set and ends the scan. The call
                                        // therefore happens at most once per notification.
                                        if (element !is v1.b0_2 || element.a(4)) {
                                            observer.d(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    return Unit
                }
                val iterable = changed as Iterable<*>
                // An empty collection returns without notifying.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val element = iterator.next()
                        // Skips `v1.b0_2` elements whose `a(4)` is false. Reaching the end without
                        // a qualifying element returns without notifying.
                        if (element is v1.b0_2 && !element.a(4)) {
                            continue
                        }
                        break
                    }
                    return Unit
                }
                observer.d(changed)
                return Unit
            }
            24 -> {
                val sorter = target as kt.d_2
                val left = first as kt.a_2
                val right = second as kt.a_2
                // Compares the `a` values of both items with the comparator held in `sorter.c`.
                return sorter.c.compare(left.a, right.a)
            }
            25 -> {
                val reference = target as eu.a_2
                val left = first as iu.d_2
                val right = second as iu.d_2
                val leftDistance = Math.abs(left.x().a().ordinal - reference.ordinal)
                val rightDistance = Math.abs(right.x().a().ordinal - reference.ordinal)
                // Orders by ordinal distance from `reference`, nearest first. Ties put the larger
                // `c` first. Example: reference ordinal 2 with left 1 and right 4 gives 1 − 2 =
                // −1, so left comes first. With equal distances and `c` values 5 and 8, the result
                // is 3, so right comes first.
                return if (leftDistance == rightDistance) right.x().a().c - left.x().a().c else leftDistance - rightDistance
            }
            26 -> {
                val builder = target as ln.b0_2
                val key = first as String
                val values = second as List<String>
                // Forwards the key and its value list to `builder.i.g`.
                builder.i.g(key, values)
                return Unit
            }
            27 -> return md0.b_2.a(target as nd0.f_2, first as Int, second as Boolean)
            28 -> return n60.c0_2.h(target as d3_2, first as Composer, second as Int)
            else -> return na0.c_2.b(target as la0.e_2, first as Composer, second as Int)
        }
    }
}
