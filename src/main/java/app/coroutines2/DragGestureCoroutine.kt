/*
 * Suspends inside a pointer scope until a press is resolved. Case 0 reports a PressOutcome, and
 * case 1 returns the next down that comes late enough to count as a second tap. The captured field
 * holds a shared Ref.LongRef for case 0, which also passes the over-slop offset back to the
 * caller, and the first release change for case 1.
 */
package app.coroutines2

import kotlin.jvm.internal.Ref
import ui.gestures.awaitDown
import ui.gestures.awaitSlopOrCancellation
import ui.pointer.PointerChange
import ui.pointer.PointerEventScope
import ui.pointer.isReleased

/**
 * Обработчик нажатия внутри pointer-сцены.
 * Вариант 0 ждёт преодоления порога перетаскивания для [pointerId] и определяет исход нажатия.
 * Вариант 1 ждёт следующего нажатия, случившегося не раньше минимального интервала после отпускания.
 */
internal class DragGestureCoroutine private constructor(
    private val caseId: Int,
    private val pointerId: Long,
    private val captured: Any
) {

    constructor(pointerId: Long, slopOffset: Ref.LongRef) : this(0, pointerId, slopOffset)

    constructor(firstUp: PointerChange) : this(1, 0L, firstUp)

    suspend fun PointerEventScope.invoke(): Any? {
        return when (caseId) {
            0 -> {
                val slopOffset = captured as Ref.LongRef
                // The callback writes the packed over-slop value into the shared ref. If the
                // callback never runs, the ref keeps the value it had before.
                val change = awaitSlopOrCancellation(pointerId) { _, overSlop ->
                    slopOffset.element = overSlop.packedValue
                }
                // смещение задано, если оно не равно (NaN, NaN)
                if (change != null && (slopOffset.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    PressOutcome.Drag
                } else {
                    val first = currentEvent.changes.first()
                    // A released first change is consumed and reported as Up. Any other change
                    // counts as Cancel.
                    if (first.isReleased()) {
                        first.consume()
                        PressOutcome.Up
                    } else {
                        PressOutcome.Cancel
                    }
                }
            }
            else -> {
                // If the release was at uptime 1000 and the minimum gap is 40, every down before
                // 1040 is skipped and the loop keeps waiting.
                val minUptime = (captured as PointerChange).uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
                var change: PointerChange
                do {
                    change = awaitDown()
                } while (change.uptimeMillis < minUptime)
                change
            }
        }
    }
}
