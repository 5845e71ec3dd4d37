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
) : (j0.b_2, Int, j1.p_2, Int) -> Unit {
    fun renderRow(scope: j0.b_2, i: Int, composer: j1.p_2, isSame: Int) {
        val impl = composer as j1.u_2
        var isSame2 = isSame
        if ((isSame and 6) == 0) {
            isSame2 = isSame or (if (impl.g(scope)) 4 else 2)
        }
        if ((isSame and 48) == 0) {
            isSame2 = isSame2 or (if (impl.e(i)) 32 else 16)
        }
        // The body is skipped only when U returns false, e.g. for 146 (bits 2, 16 and 128 set, bit
        // 1 clear); X runs then.
        if (impl.U(isSame2 and 1, (isSame2 and 147) != 146)) {
            val row = rows[i]
            impl.e0(-1236678824)
            val modifier = h0.n2_2.n(x1.n_2.a, 166f)
            // The flag comes from the state's age confirmation, not from the row's own isAdult.
            val isAdult = state.isAgeConfirmed
            val onClick = onRowClick
            // Each wrapper is rebuilt only when its own callback or the row compares changed, or
            // when nothing is stored yet.
            val selectChanged = impl.g(onRowSelect) or impl.g(row)
            var onSelect = impl.P()
            val empty = j1.o_2.a
            if (selectChanged || onSelect == empty) {
                onSelect = ActionInvokeWithValues(onRowSelect, row)
                impl.p0(onSelect)
            }
            val selectAction = onSelect as (() -> Unit)?
            val actionChanged = impl.g(onAction) or impl.g(row)
            var onValue = impl.P()
            if (actionChanged || onValue == empty) {
                onValue = ValueClickAction(onAction, row)
                impl.p0(onValue)
            }
            // onRowClick is passed in directly. onRowSelect and onAction are passed in wrapped
            // together with this row.
            productCard(modifier, row, onClick, selectAction, onValue as (() -> Unit)?, isAdult, impl, 6, 0)
            impl.r(false)
            return
        }
        impl.X()
    }
    override fun invoke(scope: j0.b_2, i: Int, composer: j1.p_2, isSame: Int) { renderRow(scope, i, composer, isSame) }
}
