/*
 * Pointer icon identified only by an integer type: two instances are equal, and hash alike,
 * exactly when their type values match.
 */
package pointer2

import androidx.compose.ui.input.pointer.PointerIcon

class AndroidPointerIconType(
    val type: Int
) : PointerIcon {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is AndroidPointerIconType &&
            type == other.type)
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=$type)"
    }
}
