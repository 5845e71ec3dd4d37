/*
 * Forwards each MotionEvent to the holder's onTouchEvent; every kind value makes the same call.
 */
package pointer2

import android.view.MotionEvent

class OnTouchEventAdapter(
    val listenerHolder: ListenerHolder,
    val kind: Int,
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        when (kind) {
            0 -> listenerHolder.onTouchEvent(event)
            else -> listenerHolder.onTouchEvent(event)
        }
    }
}
