/*
 * Arranges composable content into wrapped lines that can be capped at a line count, with a
 * collapsed indicator and an expanded footer shown only while the state is COLLAPSED.
 * collapsibleLayout resolves its defaulted arguments, emits an outer node and passes a Horizontal,
 * Wrap setup to layoutFlow, lifting the limit to Int.MAX_VALUE when the state is EXPANDED.
 * layoutFlow remembers a policy object that packs children into lines by main size, calls collapse
 * once the limit is reached early, and places each line with its arrangement and cross alignment.
 * flowContent supplies the children: the user content first and, while COLLAPSED, the collapsed
 * slot last, which is the child the policy uses as overflow indicator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.collapsible

import androidx.compose.ui.materializeModifier
import app.flowrow.CrossAxisAlignment
import app.flowrow.ProductItem
import app.compose.runtime.c1_2
import app.compose.runtime.d1_2
import app.compose.runtime.n0_2
import app.compose.runtime.o0_2
import app.compose.runtime.p0_2
import app.compose.runtime.q0_2
import ui.layout.g_2

/**
 * Holds no state; every entry point sits in the companion, and collapsibleLayout is the only
 * non-private one.
 */
abstract class CollapsibleLayouts {
    companion object {
        // A column holding a flow row limited to maxLines; while collapsed, the flow row ends with
        // [collapsed] and [expanded] is shown below it.
        @JvmStatic
        fun collapsibleLayout(
            modifier: androidx.compose.ui.Modifier?,
            maxLines: Int,
            state: AddProductButton,
            collapse: () -> Unit,
            content: (androidx.compose.runtime.Composer, Int) -> Any?,
            collapsed: ((androidx.compose.runtime.Composer, Int) -> Any?)?,
            expanded: ((androidx.compose.runtime.Composer, Int) -> Any?)?,
            centered: Boolean,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaults: Int
        ) {
            // dirty gathers a change state per parameter in its own bit slot; a slot the caller
            // already filled in changed is kept, otherwise the composer is asked whether the
            // argument differs from the last composition.
            var dirty = changed
            val restartComposer = composer as androidx.compose.runtime.Composer
            restartComposer.startRestartGroup(-1212912781)
            // Each set bit in defaults marks an argument to replace with its default: 1 for
            // modifier, 0x20 for collapsed, 0x40 for expanded, 0x80 for centered; such arguments
            // are flagged as static instead of compared.
            val modifierDefault = defaults and 1
            var modifierValue = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            }
            // A separate copy, so EXPANDED can raise the limit here while the restart lambda still
            // passes the caller's maxLines.
            var lineLimit = maxLines
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changed(maxLines)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // The enum is compared by ordinal, so only a change of constant counts as a
                // change.
                dirty = dirty or (if (restartComposer.changed(state.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(collapse)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(content)) 16384 else 8192)
            }
            val collapsedDefault = defaults and 0x20
            var collapsedContent = collapsed
            if (collapsedDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(collapsed)) 131072 else 65536)
            }
            val expandedDefault = defaults and 0x40
            if (expandedDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(expanded)) 1048576 else 524288)
            }
            val centeredDefault = defaults and 0x80
            var centeredValue = centered
            if (centeredDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changed(centered)) 8388608 else 4194304)
            }
            val expandedContent: ((androidx.compose.runtime.Composer, Int) -> Any?)?
            if (((dirty and 0x492493) != 4793490 || !restartComposer.skipping)) {
                // Defaults are filled only on this path, so the restart scope below captures the
                // resolved values.
                if (modifierDefault != 0) {
                    modifierValue = androidx.compose.ui.Modifier
                }
                if (collapsedDefault != 0) {
                    collapsedContent = CollapsibleLayoutsDefaults.collapsed()
                }
                // expandedContent has no initial value and is set on both branches because the
                // restart lambda reads it.
                expandedContent = if (expandedDefault != 0) CollapsibleLayoutsDefaults.expanded() else expanded
                if (centeredDefault != 0) {
                    centeredValue = false
                }
                val columnPolicy = h0.a0_2.a(h0.n_2.c, androidx.compose.ui.Alignment.Start, restartComposer, 0)
                val compositeKeyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materializeModifier(modifierValue)
                val factory = g_2.b
                // On first insertion a node is built from g_2.b, later compositions reuse the
                // existing node, and the following j1.j_2 calls then receive the policy,
                // composition-local map, key hash and materialized modifier each time.
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                j1.j_2.H(restartComposer, columnPolicy, g_2.f)
                j1.j_2.H(restartComposer, localMap, g_2.e)
                j1.j_2.w(restartComposer, compositeKeyHash, g_2.g)
                j1.j_2.D(restartComposer, g_2.h)
                j1.j_2.H(restartComposer, materialized, g_2.d)
                // Fixed flow settings: horizontal lines, Wrap mode, zero spacing along both axes
                // and Start cross alignment; only the line arrangement follows centered, Center
                // when true and Start otherwise.
                val flowModifier = h0.n2_2.a
                val orientation = Orientation.Horizontal
                val mainAxisMode = ProductItem.Wrap
                val spacing = 0f
                val lineArrangement = if (centeredValue) ButtonText.Center else ButtonText.Start
                val alignment = CrossAxisAlignment.Start
                // Only EXPANDED lifts the limit; any other constant keeps maxLines, so with
                // maxLines 2 the flow collapses at its second line break.
                when (state) {
                    AddProductButton.EXPANDED -> lineLimit = Int.MAX_VALUE
                    else -> {}
                }
                val inlineContent = collapsedContent
                // Passing null for the last-line arrangement together with defaults 256 makes
                // layoutFlow reuse the line arrangement for the last line. Shifting dirty right by
                // 6 and masking with 0x70 moves collapse's change bits from its fourth slot here
                // into the second slot of layoutFlow, which is collapse there too.
                layoutFlow(
                    flowModifier, collapse, orientation, mainAxisMode, lineArrangement, spacing, alignment, spacing,
                    null, lineLimit,
                    androidx.compose.runtime.internal.composableLambda(restartComposer, 1166520972, true, { innerComposer: androidx.compose.runtime.Composer, innerChanged: Int ->
                        flowContent(content, state, inlineContent, innerComposer, innerChanged)
                    }),
                    restartComposer, ((dirty shr 6) and 0x70) or 0xdb0d86, 6, 256
                )
                // The expanded slot is emitted after the flow only while COLLAPSED; distinct
                // replace-group keys keep the two branches in separate groups when the state
                // switches. Dirty shifted by 18 and masked with 0xe carries the expanded
                // argument's own change bits.
                if (state == AddProductButton.COLLAPSED) {
                    restartComposer.startReplaceGroup(-1962137325)
                    c1.q0_2.q((dirty shr 18) and 0xe, expandedContent, restartComposer, false)
                } else {
                    restartComposer.startReplaceGroup(-1962100807)
                    restartComposer.endReplaceGroup()
                }
                // Closes the node opened by startReusableNode; the flow and the optional expanded
                // slot are emitted inside it.
                restartComposer.endNode()
            } else {
                // On a skip nothing is emitted and expandedContent keeps the caller's argument for
                // the restart lambda.
                restartComposer.skipToGroupEnd()
                expandedContent = expanded
            }
            // A returned scope re-enters collapsibleLayout with the resolved values; OR-ing 1 into
            // changed sets the low bit that, as layoutFlow shows, selects the path keeping
            // already-resolved values.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                val restartModifier = modifierValue
                val restartCollapsed = collapsedContent
                val restartExpanded = expandedContent
                val restartCentered = centeredValue
                scope.updateScope({ scopeComposer: androidx.compose.runtime.Composer, _: Int ->
                    collapsibleLayout(
                        restartModifier, maxLines, state, collapse, content, restartCollapsed, restartExpanded,
                        restartCentered, scopeComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults
                    )
                })
            }
        }

        // Lays the children out in lines along [collapsed]; when the [background]-th line break is reached
        // before the last child, [collapse] is called and the last child is placed as overflow indicator.
        private fun layoutFlow(
            modifier: androidx.compose.ui.Modifier,
            collapse: () -> Unit,
            collapsed: Orientation,
            displayMode: ProductItem,
            rt: ButtonText?,
            mainAxisClickEvent: Float,
            mainAxisSize: CrossAxisAlignment?,
            collapsible: Float,
            buttonConstraints: ButtonText?,
            background: Int,
            showContentInSelectMode: (androidx.compose.runtime.Composer, Int) -> Any?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Parameter roles as the code uses them: collapsed is the orientation, displayMode the
            // main-axis mode, rt the arrangement of every line but the last, mainAxisClickEvent
            // the spacing between items on a line, mainAxisSize the cross alignment, collapsible
            // the spacing between lines, buttonConstraints the last line's arrangement, background
            // the line limit and showContentInSelectMode the children.
            var dirty = changed
            val restartComposer = composer as androidx.compose.runtime.Composer
            restartComposer.startRestartGroup(1593661550)
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(collapse)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(collapsed.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.changed(displayMode.ordinal)) 2048 else 1024)
            }
            // Default bits here: 0x10 for rt, 0x40 for mainAxisSize, 0x100 for buttonConstraints;
            // the three nullable enums are compared by ordinal, with -1 standing for null.
            val arrangementDefault = defaults and 0x10
            if (arrangementDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (restartComposer.changed(rt?.ordinal ?: -1)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changed(mainAxisClickEvent)) 131072 else 65536)
            }
            val alignmentDefault = defaults and 0x40
            if (alignmentDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (restartComposer.changed(mainAxisSize?.ordinal ?: -1)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changed(collapsible)) 8388608 else 4194304)
            }
            // A defaulted buttonConstraints is never compared and takes the same flag value as an
            // unchanged argument.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 &&
                    restartComposer.changed(buttonConstraints?.ordinal ?: -1)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (restartComposer.changed(background)) 536870912 else 268435456)
            }
            // showContentInSelectMode is the eleventh parameter, so its flags live in the low slot
            // of the separate changed1 word.
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (restartComposer.changedInstance(showContentInSelectMode)) 4 else 2)
            } else {
                changed1
            }
            val lineArrangement: ButtonText?
            val lastLineArrangement: ButtonText?
            val crossAlignment: CrossAxisAlignment?
            if (((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2 || !restartComposer.skipping)) {
                restartComposer.startDefaults()
                // With the low restart bit set and defaults still valid, the arguments are already
                // resolved values from an earlier run and are taken as given.
                if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                    if ((defaults and 0x100) != 0) {
                        // Clearing this slot leaves buttonConstraints' change state unknown, which
                        // makes the invalid check below query the composer about
                        // lastLineArrangement's ordinal.
                        dirty = dirty and 0xf1ffffff.toInt()
                    }
                    lineArrangement = rt
                    lastLineArrangement = buttonConstraints
                    crossAlignment = mainAxisSize
                } else {
                    // First run or invalid defaults: Start replaces a defaulted rt or
                    // mainAxisSize, and a defaulted buttonConstraints copies the line arrangement,
                    // the case collapsibleLayout uses.
                    lineArrangement = if (arrangementDefault != 0) ButtonText.Start else rt
                    crossAlignment = if (alignmentDefault != 0) CrossAxisAlignment.Start else mainAxisSize
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xf1ffffff.toInt()
                        lastLineArrangement = lineArrangement
                    } else {
                        lastLineArrangement = buttonConstraints
                    }
                }
                restartComposer.endDefaults()
                // invalid is nonzero when any argument captured by the policy carries the value
                // its slot gets for a changed argument; for lastLineArrangement with an unknown
                // state the composer is asked directly, so it must be non-null there.
                val invalid = (if ((0x70000 and dirty) == 131072) 1 else 0) or
                    (if ((dirty and 0x380) == 256) 1 else 0) or
                    (if ((0x1c00000 and dirty) == 8388608) 1 else 0) or
                    (if ((0x70000000 and dirty) == 536870912) 1 else 0) or
                    (if ((dirty and 0x70) == 32) 1 else 0) or
                    (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if ((0xe000 and dirty) == 16384) 1 else 0) or
                    (if (((0xe000000 and dirty) xor 0x6000000) > 67108864 &&
                        restartComposer.changed(lastLineArrangement!!.ordinal) ||
                        (dirty and 0x6000000) == 67108864) 1 else 0) or
                    (if ((0x380000 and dirty) == 1048576) 1 else 0)
                // The policy object is rebuilt only when invalid or on first composition
                // (Composer.Empty), so unchanged captured arguments keep the same object.
                var remembered = restartComposer.rememberedValue()
                if (invalid != 0 || remembered === androidx.compose.runtime.Composer.Empty) {
                    val measurePolicy = object : o0_2 {
                        // Children are measured one by one and packed greedily: a child that does
                        // not fit behind the current line starts a new one, each line records its
                        // items, cross size and cross offset, and the final size and a placement
                        // lambda go to measureScope.J0.
                        override fun i(measureScope: q0_2, measurables: List<n0_2>, constraints: Long): p0_2 {
                            val lines = ArrayList<List<d1_2>>()
                            val lineCrossSizes = ArrayList<Int>()
                            val lineCrossPositions = ArrayList<Int>()
                            var maxMainSize = 0
                            var crossAxisTotal = 0
                            val currentLine = ArrayList<d1_2>()
                            var currentMainSize = 0
                            var currentCrossSize = 0
                            // Main and cross bounds are read through OrientedConstraints, so one
                            // loop serves both orientations.
                            val orientedConstraints = OrientedConstraints(constraints, collapsed)
                            // Horizontal puts mainAxisMax in the first argument of w3.b_2.b and
                            // vertical in the second; every child gets the same bounds.
                            val childConstraints = if (collapsed == Orientation.Horizontal) {
                                w3.b_2.b(orientedConstraints.mainAxisMax(), 0, 13)
                            } else {
                                w3.b_2.b(0, orientedConstraints.mainAxisMax(), 7)
                            }

                            // An empty line always accepts the child, so one larger than
                            // mainAxisMax along the main axis still gets a line of its own;
                            // otherwise current size plus spacing plus the child must stay within
                            // the bound, e.g. 60 + 8 + 40 = 108 against 100 fails.
                            fun fits(placeable: d1_2): Boolean {
                                if (!currentLine.isEmpty()) {
                                    val withSpacing = measureScope.R(mainAxisClickEvent) + currentMainSize
                                    if (mainSizeOf(placeable, collapsed) + withSpacing > orientedConstraints.mainAxisMax()) {
                                        return false
                                    }
                                }
                                return true
                            }

                            // Drops children from the current line until the last measurable fits behind them.
                            fun addOverflowIndicator() {
                                // Example with mainAxisMax 100, spacing 8, a line of 40 and 40
                                // (size 88) and an indicator of 30: 12 remaining is below 38, so
                                // the second 40 is dropped with its spacing, size becomes 40, 60
                                // remaining suffices, and the line ends as 40 plus indicator at
                                // 78. If the line empties and the indicator still exceeds the
                                // bound, it is left out.
                                var remaining = orientedConstraints.mainAxisMax() - currentMainSize
                                // The indicator is the last measurable, the collapsed slot
                                // flowContent appends while COLLAPSED.
                                val indicator = measurables[measurables.lastIndex].Q(childConstraints)
                                val indicatorSize = mainSizeOf(indicator, collapsed)
                                val indicatorSpacing = measureScope.R(mainAxisClickEvent)
                                while (remaining < indicatorSize + (if (currentLine.isEmpty()) 0 else indicatorSpacing) &&
                                    !currentLine.isEmpty()
                                ) {
                                    val removed = currentLine.removeAt(currentLine.size - 1)
                                    if (!currentLine.isEmpty()) currentMainSize -= indicatorSpacing
                                    currentMainSize -= mainSizeOf(removed, collapsed)
                                    remaining = orientedConstraints.mainAxisMax() - currentMainSize
                                }
                                if (remaining >= indicatorSize + (if (currentLine.isEmpty()) 0 else indicatorSpacing)) {
                                    if (!currentLine.isEmpty()) currentMainSize += indicatorSpacing
                                    currentMainSize += indicatorSize
                                    currentCrossSize = Math.max(currentCrossSize, crossSizeOf(indicator, collapsed))
                                    currentLine.add(indicator)
                                }
                            }

                            // Spacing is added only between lines: with cross sizes 20 and 30 and
                            // a line spacing of 4, the offsets are 0 and 24 and crossAxisTotal
                            // ends at 54. The line is copied because currentLine is cleared and
                            // reused.
                            fun completeLine() {
                                if (!lines.isEmpty()) {
                                    crossAxisTotal = measureScope.R(collapsible) + crossAxisTotal
                                }
                                lines.add(currentLine.toList())
                                lineCrossSizes.add(currentCrossSize)
                                lineCrossPositions.add(crossAxisTotal)
                                crossAxisTotal += currentCrossSize
                                maxMainSize = Math.max(maxMainSize, currentMainSize)
                                currentLine.clear()
                                currentMainSize = 0
                                currentCrossSize = 0
                            }

                            // lineBreaks counts failed fits; the limit acts when it equals
                            // background at a child that is not the last measurable, which also
                            // means that measurable has not been measured yet. Because the count
                            // rises before the test, a background of 0 or below never matches and
                            // nothing collapses. With background 2, the first overflow completes
                            // line one and the second calls collapse, fills line two with the
                            // indicator and stops.
                            var index = 0
                            var lineBreaks = 0
                            for (measurable in measurables) {
                                val nextIndex = index + 1
                                val placeable = measurable.Q(childConstraints)
                                if (!fits(placeable)) {
                                    lineBreaks++
                                    if (lineBreaks == background && index != measurables.lastIndex) {
                                        collapse()
                                        addOverflowIndicator()
                                        break
                                    }
                                    completeLine()
                                }
                                // Spacing goes before every item except the first of a line.
                                if (!currentLine.isEmpty()) {
                                    currentMainSize = measureScope.R(mainAxisClickEvent) + currentMainSize
                                }
                                currentLine.add(placeable)
                                currentMainSize = mainSizeOf(placeable, collapsed) + currentMainSize
                                currentCrossSize = Math.max(currentCrossSize, crossSizeOf(placeable, collapsed))
                                index = nextIndex
                            }
                            // Completes the open line, including the one ended by the collapse
                            // break.
                            if (!currentLine.isEmpty()) {
                                completeLine()
                            }
                            // Expand fills a bounded main axis; otherwise the longest line is
                            // used, raised to the minimum bound.
                            val mainSize = if (orientedConstraints.mainAxisMax() != Int.MAX_VALUE &&
                                displayMode == ProductItem.Expand
                            ) {
                                orientedConstraints.mainAxisMax()
                            } else {
                                Math.max(maxMainSize, orientedConstraints.mainAxisMin())
                            }
                            // For vertical flow the cross total becomes the width first, then
                            // height is overwritten with the main size; mainAxisTotal is the main
                            // size in both cases.
                            var height = Math.max(crossAxisTotal, orientedConstraints.crossAxisMin())
                            val width = if (collapsed == Orientation.Horizontal) mainSize else height
                            val mainAxisTotal: Int
                            if (collapsed == Orientation.Horizontal) {
                                mainAxisTotal = mainSize
                            } else {
                                height = mainSize
                                mainAxisTotal = height
                            }
                            // No alignment lines are reported; placement runs per line using the
                            // values recorded during measurement.
                            return measureScope.J0(width, height, emptyMap(), { placementScope: c1_2 ->
                                lines.forEachIndexed { lineIndex, line ->
                                    val size = line.size
                                    // Each size carries the spacing after it except the last, so
                                    // items 40 and 30 with spacing 8 give 48, 30.
                                    val sizes = IntArray(size) {
                                        mainSizeOf(line[it], collapsed) +
                                            (if (it < line.lastIndex) placementScope.R(mainAxisClickEvent) else 0)
                                    }
                                    // Every line but the last uses lineArrangement; the last uses
                                    // lastLineArrangement, which collapsibleLayout sets to the
                                    // same value.
                                    val arrangement = if (lineIndex < lines.lastIndex) {
                                        lineArrangement!!.arrangement()
                                    } else {
                                        lastLineArrangement!!.arrangement()
                                    }
                                    // positions starts zeroed and is read per item after
                                    // arrangement.c has been given mainAxisTotal, sizes and this
                                    // array.
                                    val positions = IntArray(size) { 0 }
                                    arrangement.c(placementScope, mainAxisTotal, sizes, positions)
                                    line.forEachIndexed { placeableIndex, placeable ->
                                        val crossOffset = when (crossAlignment!!.ordinal) {
                                            0 -> {
                                                // Centres the placeable within the line's cross size.
                                                val space = ((lineCrossSizes[lineIndex] -
                                                    crossSizeOf(placeable, collapsed)).toLong() and 0xffffffffL) or
                                                    (0L shl 32)
                                                val layoutDirection = w3.m.Ltr
                                                // With bias 1 and the upper half of space zero, the
                                                // expression yields half the difference, rounded: a
                                                // line cross size of 40 and an item of 24 give 8.
                                                val bias = 1 + 0.0f
                                                ((((Math.round(((space shr 32).toInt() - 0) / 2.0f * bias)
                                                    .toLong() shl 32) or
                                                    (Math.round(bias * (((space and 0xffffffffL).toInt() - 0) / 2.0f))
                                                        .toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                                            }
                                            // Ordinal 1 uses offset 0; ordinal 2 the full
                                            // difference, e.g. 40 - 24 = 16.
                                            1 -> 0
                                            2 -> lineCrossSizes[lineIndex] - crossSizeOf(placeable, collapsed)
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                        // Main position and cross offset swap places in the
                                        // placementScope.g call between horizontal and vertical.
                                        if (collapsed == Orientation.Horizontal) {
                                            placementScope.g(
                                                placeable, positions[placeableIndex],
                                                lineCrossPositions[lineIndex] + crossOffset, 0.0f
                                            )
                                        } else {
                                            placementScope.g(
                                                placeable, lineCrossPositions[lineIndex] + crossOffset,
                                                positions[placeableIndex], 0.0f
                                            )
                                        }
                                    }
                                }
                            })
                        }
                    }
                    // Stored so later compositions reuse it while invalid stays 0.
                    restartComposer.updateRememberedValue(measurePolicy)
                    remembered = measurePolicy
                }
                val flowPolicy = remembered as o0_2
                val compositeKeyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materializeModifier(modifier)
                val factory = g_2.b
                // Only the content's bits survive the shifts and masks: (childFlags shr 6) and 0xe
                // equals dirty1 and 0xe, so the children receive their own change state.
                val childFlags = (((((dirty shl 3) and 0x70) or (dirty1 and 0xe)) shl 6) and 0x380) or 6
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                j1.j_2.H(restartComposer, flowPolicy, g_2.f)
                j1.j_2.H(restartComposer, localMap, g_2.e)
                j1.j_2.w(restartComposer, compositeKeyHash, g_2.g)
                j1.j_2.D(restartComposer, g_2.h)
                j1.j_2.H(restartComposer, materialized, g_2.d)
                c1.q0_2.q((childFlags shr 6) and 0xe, showContentInSelectMode, restartComposer, true)
            } else {
                // Skipped: no node is emitted and the arguments are kept as passed for the restart
                // lambda.
                restartComposer.skipToGroupEnd()
                lineArrangement = rt
                crossAlignment = mainAxisSize
                lastLineArrangement = buttonConstraints
            }
            // The restart call passes the resolved arguments and the same defaults, so with the
            // low bit set the defaults block takes them unchanged.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope({ scopeComposer: androidx.compose.runtime.Composer, _: Int ->
                    layoutFlow(
                        modifier, collapse, collapsed, displayMode, lineArrangement, mainAxisClickEvent,
                        crossAlignment, collapsible, lastLineArrangement, background, showContentInSelectMode,
                        scopeComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), androidx.compose.runtime.updateChangedFlags(changed1), defaults
                    )
                })
            }
        }

        /**
         * Reads c for Horizontal and b otherwise; mainSizeOf reads the opposite field, so the pair
         * stays consistent in either orientation.
         */
        private fun crossSizeOf(placeable: d1_2, orientation: Orientation): Int {
            if (orientation == Orientation.Horizontal) {
                return placeable.c
            }
            return placeable.b
        }

        /**
         * Mirror of crossSizeOf: b for Horizontal, c otherwise.
         */
        private fun mainSizeOf(placeable: d1_2, orientation: Orientation): Int {
            if (orientation == Orientation.Horizontal) {
                return placeable.b
            }
            return placeable.c
        }

        /**
         * Emits the user content, then, only while COLLAPSED, the collapsed slot, which must be
         * non-null in that state. Placing it last is what lets the measure policy treat the last
         * measurable as the overflow indicator.
         */
        private fun flowContent(
            content: (androidx.compose.runtime.Composer, Int) -> Any?,
            state: AddProductButton,
            collapsed: ((androidx.compose.runtime.Composer, Int) -> Any?)?,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            // Children are composed unless their flag slot reports unchanged while the composer is
            // skipping.
            val shouldCompose = (changed and 3) != 2
            val restartComposer = composer as androidx.compose.runtime.Composer
            if ((shouldCompose || !restartComposer.skipping)) {
                content.invoke(restartComposer, 0)
                if (state == AddProductButton.COLLAPSED) {
                    restartComposer.startReplaceGroup(1245976864)
                    collapsed!!.invoke(restartComposer, 0)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1246028758)
                    restartComposer.endReplaceGroup()
                }
            } else {
                restartComposer.skipToGroupEnd()
            }
        }
    }
}
