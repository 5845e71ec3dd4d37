/*
 * An immutable list backed by one flat array. Reads index straight into that array, searches hand
 * the array to a helper, and iterators walk it from a checked start position. Appending copies
 * into a new array when the result has at most 32 elements; longer results go through a builder
 * started from this array.
 */
package app.defaults

import app.checks.Preconditions
import app.collections.ImmutableList
import app.collections.ProductList
import app.utils.EmptyArrays

class PersistentVector(private val array: Array<Any?>) : AbstractPersistentList(), ProductList {
	override val size: Int
		get() = array.size

	// Results of up to 32 elements stay a flat array; larger ones go through the builder
	fun addAll(elements: Collection<Any?>): ImmutableList<Any?> {
		return if (elements.isEmpty()) {
			this
		} else if (elements.size + size <= 32) {
			// copyOf pads the tail with nulls that the loop then overwrites; for example, 10
			// existing plus 5 new gives a 15-slot array filled from index 10 to 14.
			val newArray = this.array.copyOf(elements.size + size)
			var idx = size
			for (element in elements) {
				newArray[idx++] = element
			}
			PersistentVector(newArray)
		} else run {
			val b = builder()
			b.addAll(elements)
			b.build()
		}
	}

	fun builder(): PersistentVectorBuilder {
		return PersistentVectorBuilder(this, null, array, 0)
	}

	override fun get(index: Int): Any? {
		// Rejects an index outside 0 until size before the array is touched.
		Preconditions.checkElementIndex(index, size)
		return array[index]
	}

	override fun indexOf(element: Any?): Int {
		return EmptyArrays.indexOf(element, array)
	}

	override fun lastIndexOf(element: Any?): Int {
		return EmptyArrays.lastIndexOf(element, array)
	}

	override fun listIterator(index: Int): ListIterator<Any?> {
		// Position checks allow index == size, so an iterator can start past the last element and
		// walk backwards.
		Preconditions.checkPositionIndex(index, size)
		val iterator = ArrayVectorIterator(array, index, size)
		return iterator
	}

	companion object {
		/**
		 * A zero-length array, so size is 0.
		 */
		val EMPTY = PersistentVector(arrayOf<Any?>())
	}
}
