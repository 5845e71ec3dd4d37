/*
 * Callback that, when invoked with a LazyListScope, adds one lazy item for each entry of the
 * captured list. The constructor overload fixes kind. The SnapshotStateList overload (kind 0) uses
 * FeedbackItemLayer and FeedbackListItem with a FeedbackRowState. The MutableLongState overload
 * (kind 1) uses SwitchLambda and AutofillRequestLambda.
 */
package feedback

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateList
import autofill.AutofillRequestLambda
import layout.SwitchLambda

internal class LazyRowItemsLambda private constructor(
    private val kind: Int,
    private val startIndex: Int,
    private val items: List<Any>,
    private val state: Any,
) : UnaryFunction {
    constructor(startIndex: Int, items: SnapshotStateList<Any>, state: FeedbackRowState) : this(0, startIndex, items, state)

    constructor(items: List<Any>, state: MutableLongState, startIndex: Int) : this(1, startIndex, items, state)

    /**
     * The argument is cast to LazyListScope, so any other value throws ClassCastException, and the
     * method always returns Unit.
     */
    override fun invoke(lazyListScope: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = lazyListScope as LazyListScope
                // The item count is read from items.size when invoke runs; an empty list adds no
                // items.
                listScope.items(
                    count = items.size,
                    contentType = FeedbackItemLayer(items, 2),
                    itemContent = FeedbackListItem(startIndex, items, state as FeedbackRowState),
                )
            }
            else -> {
                val listScope = lazyListScope as LazyListScope
                listScope.items(
                    count = items.size,
                    contentType = SwitchLambda(24, items),
                    itemContent = AutofillRequestLambda(items, state as MutableLongState, startIndex),
                )
            }
        }
        return Unit
    }
}
