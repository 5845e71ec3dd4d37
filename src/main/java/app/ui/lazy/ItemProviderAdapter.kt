/*
 * Adapts itemProvider and keyIndexMap to LayoutItemProvider. The count comes from the provider's
 * intervals, and keys and indices are resolved through the key map with the provider as fallback.
 * Each item is rendered by the provider inside LazyItemContent, with state.retainedItems and
 * layoutScope.
 */
package app.ui.lazy

import androidx.compose.runtime.Composable
import keymap.ItemKeyMapper
import lazylayout.LayoutItemProvider
import lazylayout.LazyItemContent

class ItemProviderAdapter(
    val state: ScrollState,
    val itemProvider: WeldaToEvent,
    val layoutScope: Breadcrumb,
    val keyIndexMap: ItemKeyMapper) : LayoutItemProvider {

    override val count: Int
        get() = itemProvider.intervals().size

    override fun getContentType(index: Int): Any? {
        return itemProvider.contentTypeAt(index)
    }

    override fun getIndex(key: Any): Int = keyIndexMap.indexOf(key)

    // Keys from the key/index map take precedence over the provider's own keys.
    override fun getKey(index: Int): Any {
        return keyIndexMap.keyAt(index) ?: itemProvider.keyAt(index)
    }

    @Composable
    override fun renderItem(index: Int, key: Any?) {
        LazyItemContent(key, index, state.retainedItems) {
            itemProvider.renderItem(layoutScope, index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemProviderAdapter) return false

        // Only itemProvider is compared, so adapters that differ only in state, layoutScope or
        // keyIndexMap are equal. hashCode matches this.
        return itemProvider == other.itemProvider
    }

    override fun hashCode(): Int = itemProvider.hashCode()
}
