package app.markup.config

import kotlin.collections.HashMap

/**
 * Stores a position for each header, looked up by header id.
 */
class HeaderPositionsTracker {
    /**
     * Nothing is stored until setPosition is called for a header id.
     */
    private val positions = HashMap<String, Int>()

    /**
     * The result is nullable, so callers must handle a header with no recorded position.
     */
    fun getPosition(headerId: String): Int? = positions[headerId]

    fun setPosition(headerId: String, position: Int) {
        positions[headerId] = position
    }
}
