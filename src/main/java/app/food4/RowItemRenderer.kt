/*
 * Draws one product of a lazy row by index. It reads rows[i] and passes it to productCard with
 * onRowClick, state.isAgeConfirmed and two remembered no-argument actions. The actions bind the
 * row to onRowSelect (ActionInvokeWithValues) and to onAction (ValueClickAction). Each is rebuilt
 * only when its callback or the row changed, so otherwise recompositions reuse the same instances.
 * The composer flags decide whether the card is drawn or the group is skipped.
 */
package app.food4

import app.store.catalog.StoreProduct
import app.store.category.CategoryState
import app.ui.product.productCard

public class RowItemRenderer(
    val rows: List<StoreProduct>,
    val state: CategoryState,
    val onRowClick: ((Int, Boolean) -> Unit)?,
    val onRowSelect: ((Int, Boolean) -> Unit)?,
    val onAction: ((Int) -> Unit)?,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    fun renderRow(scope: androidx.compose.foundation.lazy.LazyItemScope, i: Int, composer: androidx.compose.runtime.Composer, isSame: Int) {
        val impl = composer as androidx.compose.runtime.Composer
        var isSame2 = isSame
        // Scope bits left empty by the caller are filled from the composer: 4 if the scope
        // changed, else 2. The index bits get 32 or 16.
        if ((isSame and 6) == 0) {
            isSame2 = isSame or (if (impl.changed(scope)) 4 else 2)
        }
        if ((isSame and 48) == 0) {
            isSame2 = isSame2 or (if (impl.changed(i)) 32 else 16)
        }
        // Skips only when the composer is skipping and (flags and 147) equals 146. An unchanged
        // scope and index alone give 18, which still renders, and bit 1 set always forces a
        // render.
        if (((isSame2 and 147) != 146 || !impl.skipping)) {
            val row = rows[i]
            impl.startReplaceGroup(-1236678824)
            val modifier = h0.n2_2.n(androidx.compose.ui.Modifier, 166f)
            val isAdult = state.isAgeConfirmed
            val onClick = onRowClick
            val selectChanged = impl.changed(onRowSelect) or impl.changed(row)
            // Each rememberedValue call reads the next slot, so the two cached actions must be
            // read in this order on every pass.
            var onSelect = impl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (selectChanged || onSelect == empty) {
                onSelect = ActionInvokeWithValues(onRowSelect, row)
                impl.updateRememberedValue(onSelect)
            }
            val selectAction = onSelect as (() -> Unit)?
            val actionChanged = impl.changed(onAction) or impl.changed(row)
            var onValue = impl.rememberedValue()
            if (actionChanged || onValue == empty) {
                onValue = ValueClickAction(onAction, row)
                impl.updateRememberedValue(onValue)
            }
            productCard(modifier, row, onClick, selectAction, onValue as (() -> Unit)?, isAdult, impl, 6, 0)
            impl.endReplaceGroup()
            return
        }
        impl.skipToGroupEnd()
    }
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, i: Int, composer: androidx.compose.runtime.Composer, isSame: Int) { renderRow(scope, i, composer, isSame) }
}
