/*
 * Builds and refreshes a PairNode from two nullable values. create makes a new node and update
 * rewrites an existing one, and both set scale to 1f along with first and second. equals and
 * hashCode cover the same two values.
 */
package app.ui.lazy

import app.combinators.DelegatableNode
import app.core.MutableState
import app.core.SearchAnalytics
import ui.layout.FieldCallback

class PairElement(
    first: MutableState?,
    second: MutableState?
) : FieldCallback() {
    /**
     * The constructor's MutableState? arguments are stored as SearchAnalytics?, which compiles
     * only because MutableState is a subtype of it.
     */
    val first: SearchAnalytics? = first
    val second: SearchAnalytics? = second

    override fun create(): DelegatableNode = PairNode().apply {
        this.scale = 1f
        this.first = this@PairElement.first
        this.second = this@PairElement.second
    }

    override fun update(node: DelegatableNode) {
        // A node of any other type makes this cast throw ClassCastException.
        with(node as PairNode) {
            this.scale = 1f
            this.first = this@PairElement.first
            this.second = this@PairElement.second
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairElement) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + 1f.hashCode()
        return result
    }
}
