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
) : (j0.b_2, Int, j1.p_2, Int) -> Unit {
    fun renderItem(scope: j0.b_2, i: Int, composer: j1.p_2, isSame: Int) {
        val impl = composer as j1.u_2
        var isSame2 = isSame
        // Bits 6 and 48 of isSame are filled in only when the caller left them clear: 4 or 2 for
        // scope, 32 or 16 for i.
        if ((isSame and 6) == 0) {
            isSame2 = isSame or (if (impl.g(scope)) 4 else 2)
        }
        if ((isSame and 48) == 0) {
            isSame2 = isSame2 or (if (impl.e(i)) 32 else 16)
        }
        // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is clear,
        // e.g. 146. When U returns false, X runs instead.
        if (impl.U(isSame2 and 1, (isSame2 and 147) != 146)) {
            val item = items[i]
            impl.e0(-1213693518)
            val fragment = state
            val onClick = onItemClick
            val onLongClick = onItemLongClick
            val onActionLocal = onAction
            // The ItemSelectAction is rebuilt when onSelect or item compare changed, or when
            // nothing is stored yet.
            val changed = impl.g(onSelect) or impl.g(item)
            var onRetry = impl.P()
            if (changed || onRetry == j1.o_2.a) {
                onRetry = ItemSelectAction(onSelect, item)
                impl.p0(onRetry)
            }
            sectionRowPublic(fragment, item, onClick, onLongClick, onActionLocal, onRetry as (() -> Unit)?, impl, 0, 0)
            impl.r(false)
            return
        }
        impl.X()
    }
    override fun invoke(scope: j0.b_2, i: Int, composer: j1.p_2, isSame: Int) { renderItem(scope, i, composer, isSame) }
}
