/*
 * Draws one sub-category of a lazy list by index by reading items[i] and passing it, state and the
 * callbacks to sectionRowPublic. The (Int, String, Boolean) onSelect handler is bound to the item
 * in a remembered ItemSelectAction, which becomes sectionRowPublic's onRetry. The composer flags
 * decide whether the body runs or the group is skipped.
 */
package app.food4

import app.store.catalog.SubCategory
import app.store.category.CategoryState

public class ItemRowRenderer(
    val items: List<SubCategory>,
    val state: CategoryState,
    val onItemClick: ((Int, Boolean) -> Unit)?,
    val onItemLongClick: ((Int, Boolean) -> Unit)?,
    val onAction: ((Int) -> Unit)?,
    val onSelect: ((Int, String, Boolean) -> Unit)?,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    fun renderItem(scope: androidx.compose.foundation.lazy.LazyItemScope, i: Int, composer: androidx.compose.runtime.Composer, isSame: Int) {
        val impl = composer as androidx.compose.runtime.Composer
        var isSame2 = isSame
        // When the caller left the scope bits (6) empty, the composer fills them: 4 if scope
        // changed, else 2. The index bits get 32 or 16 the same way.
        if ((isSame and 6) == 0) {
            isSame2 = isSame or (if (impl.changed(scope)) 4 else 2)
        }
        if ((isSame and 48) == 0) {
            isSame2 = isSame2 or (if (impl.changed(i)) 32 else 16)
        }
        // Skips only when the composer is skipping and the masked flags equal 146. For example, an
        // unchanged scope and index give 2 or 16 = 18, which still renders unless the caller set
        // bit 128. Bit 1 set always forces a render.
        if (((isSame2 and 147) != 146 || !impl.skipping)) {
            val item = items[i]
            impl.startReplaceGroup(-1213693518)
            val fragment = state
            val onClick = onItemClick
            val onLongClick = onItemLongClick
            val onActionLocal = onAction
            // Only onSelect and item decide whether the ItemSelectAction is rebuilt; the other
            // callbacks pass straight through.
            val changed = impl.changed(onSelect) or impl.changed(item)
            var onRetry = impl.rememberedValue()
            if (changed || onRetry == androidx.compose.runtime.Composer.Empty) {
                onRetry = ItemSelectAction(onSelect, item)
                impl.updateRememberedValue(onRetry)
            }
            // changed and defaults are both 0, so renderSectionRow asks the composer about every
            // argument and uses onLongClick as given.
            sectionRowPublic(fragment, item, onClick, onLongClick, onActionLocal, onRetry as (() -> Unit)?, impl, 0, 0)
            impl.endReplaceGroup()
            return
        }
        impl.skipToGroupEnd()
    }
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, i: Int, composer: androidx.compose.runtime.Composer, isSame: Int) { renderItem(scope, i, composer, isSame) }
}
