/*
 * Walks the leaves of a trie whose nodes are arrays, in both directions. path keeps one node per
 * level from the root down to the current leaf. A move refills only the levels whose index segment
 * changed. atEnd marks the position after the last element, where path still describes the last
 * leaf.
 */
package app.defaults

import app.definitions.DefinitionExtensions
import app.immutable.list.TrieIteratorBase

class TrieIterator(
	root: Array<Any?>,
	index: Int,
	lastIndex: Int,
	private var depth: Int
) : TrieIteratorBase(index, lastIndex, 1) {
	/**
	 * Entry 0 is the root, and entry depth - 1 is the leaf that currentElement reads from.
	 */
	private var path = arrayOfNulls<Any>(depth)
	private var atEnd = if (index == lastIndex) {
		true
	} else {
		false
	}

	init {
		@Suppress("UNCHECKED_CAST")
		path[0] = root
		// At the end, the path is built for index - 1, so a following previous() can read the last
		// element without refilling.
		fillPath(if (atEnd) index - 1 else index, 1)
	}

	private val currentElement: Any?
		get() {
			val index2 = index and 0x1f
			@Suppress("UNCHECKED_CAST") val node = path[depth - 1] as Array<Any?>
			return node[index2]
		}

	private fun fillPath(index: Int, level: Int) {
		// The shift starts at the segment for the given level and drops by 5 per level down to the
		// leaf.
		var shift = (depth - level) * 5
		for (curDepth in level until depth) {
			@Suppress("UNCHECKED_CAST")
			val next = path[curDepth - 1] as Array<Any?>
			path[curDepth] = next[DefinitionExtensions.indexSegment(index, shift)]
			shift -= 5
		}
	}

	// Refills the path below the lowest level whose index segment is not equal to the given one
	private fun skipFullLevels(segment: Int) {
		var shift = 0
		while (DefinitionExtensions.indexSegment(index, shift) == segment) shift += 5
		// The level is depth - shift / 5. When stepping from 31 to 32, the segment at shift 0 is 0
		// but the segment at shift 5 is not, so shift is 5 and only the leaf level is refilled.
		if (shift > 0) fillPath(index, depth - 1 - shift / 5 + 1)
	}

	override fun next(): Any? {
		if (!hasNext()) throw NoSuchElementException()
		val result = currentElement
		index++
		if (index == size) {
			atEnd = true
		} else skipFullLevels(0)
		return result
	}

	override fun previous(): Any? {
		if (!hasPrevious()) throw NoSuchElementException()
		index--
		if (atEnd) {
			atEnd = false
			return currentElement
		} else skipFullLevels(31)
		return currentElement
	}
}
