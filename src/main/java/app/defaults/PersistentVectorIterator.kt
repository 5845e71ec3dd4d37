/*
 * Walks a vector stored as a trie of full 32-element blocks followed by a tail buffer. Positions
 * inside the trie are served by an inner TrieIterator. Positions past the trie are read from the
 * tail by subtracting the trie's size. The outer index and the inner iterator advance together, so
 * the split point stays consistent in both directions.
 */
package app.defaults

import app.immutable.list.TrieIteratorBase

class PersistentVectorIterator(
	root: Array<Any?>,
	index: Int,
	private val tail: Array<Any?>,
	size: Int,
	depth: Int
) : TrieIteratorBase(index, size, 1) {
	private val trieIterator: TrieIterator

	init {
		// `and` binds looser than minus, so this is (size - 1) with its low five bits cleared; for
		// size 70 it gives 64, and elements 64 to 69 sit in the tail.
		val rootSize = size - 1 and 0x1f.inv()
		// A start past the trie clamps the inner iterator to its end.
		val rootIndex = if (index > rootSize) rootSize else index
		trieIterator = TrieIterator(root, rootIndex, rootSize, depth)
	}

	override fun next(): Any? {
		if (!hasNext()) throw NoSuchElementException()
		if (trieIterator.hasNext()) {
			index++
			return trieIterator.next()
		}
		// Elements past the trie are read from the tail buffer
		return tail[index++ - trieIterator.size]
	}

	override fun previous(): Any? {
		if (!hasPrevious()) throw NoSuchElementException()
		val rootSize = trieIterator.size
		// With rootSize 64 and index 66, this returns tail[1] and leaves index at 65.
		if (index > rootSize) return tail[--index - rootSize]
		index--
		return trieIterator.previous()
	}
}
