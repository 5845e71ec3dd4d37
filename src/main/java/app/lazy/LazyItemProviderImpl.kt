/*
 * Adapts a ProductItem to the LazyLayoutItemProvider contract. The item count is the number of its
 * intervals, and keys and indices go through the ItemKeyMapper first. Each item is composed inside
 * LazyItemContent with the holder's nodes. Equality and hashing depend only on impl.
 */
package app.lazy

import androidx.compose.runtime.Composable
import keymap.ItemKeyMapper
import lazylayout.LazyItemContent
import lazylayout.LazyLayoutItemProvider

class LazyItemProviderImpl(val stateImpl: LazyStateHolder, val impl: ProductItem, val itemKeyMapping: ItemKeyMapper) : LazyLayoutItemProvider {
    override fun getItemCount() = impl.intervals().size

    override fun getContentType(index: Int) = impl.getContentType(index)

    override fun getIndex(o: Any?) = itemKeyMapping.getIndex(o)

    /**
     * A key from the mapper wins, and impl supplies the key only when the mapper returns null.
     */
    override fun getKey(i: Int): Any = itemKeyMapping.getKey(i) ?: impl.getKey(i)

    @Composable
    override fun Item(key: Any?, index: Int) {
        val nodeinator = stateImpl.nodes
        LazyItemContent.Content(key, index, nodeinator) { impl.Item(index) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProviderImpl) return false

        return impl == other.impl
    }

    override fun hashCode(): Int {
        return impl.hashCode()
    }
}
