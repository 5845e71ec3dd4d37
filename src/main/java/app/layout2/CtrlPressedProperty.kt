/*
 * Exposes whether Ctrl is held as a property reference over KeyEventWrapper, whose get reads
 * isCtrlPressed from the wrapped native Android key event.
 */
package app.layout2

import app.keyevent.KeyEventFunctions
import app.keyevent.KeyEventWrapper
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a non-null KeyEventWrapper fails the cast and throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KeyEventWrapper).nativeKeyEvent.isCtrlPressed
    }

    companion object {
        @JvmField
        val ZERO: Int = 0

        init {
            CtrlPressedProperty(
                KeyEventFunctions::class.java,
                "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
                1
            )
        }
    }
}
