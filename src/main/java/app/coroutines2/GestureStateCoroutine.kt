package app.coroutines2

import ui.gestures.awaitUpOrCancel
import ui.input.awaitPress
import ui.input.isPressed
import ui.pointer.PointerEventScope
import ui.pointer.PointerPass

/**
 * Слушатели pointer-событий.
 * Вариант 0 на каждое событие фазы Initial передаёт в [onSearchChange] инвертированный признак события.
 * Вариант 1 поглощает нажатие, передаёт его позицию в [onSearchChange] и ждёт отпускания.
 */
internal class GestureStateCoroutine(
    private val caseId: Int,
    private val onSearchChange: (Any?) -> Unit
) {

    suspend fun PointerEventScope.invoke(): Any? {
        return when (caseId) {
            0 -> {
                // The loop has no exit and ends only through cancellation or an exception thrown
                // while awaiting.
                while (true) {
                    val event = awaitPointerEvent(PointerPass.Initial)
                    onSearchChange(!isPressed(event))
                }
            }
            else -> {
                val down = awaitPress()
                // The down and its release are consumed so other handlers ignore this press. On
                // cancel, awaitUpOrCancel gives null and nothing is consumed.
                down.consume()
                onSearchChange(down.position)
                awaitUpOrCancel(PointerPass.Main)?.consume()
                Unit
            }
        }
    }
}
