/*
 * Wraps one of three single-argument actions in one callable class. Each public constructor fixes
 * kind and spreads its parameters over the untyped slots, and invoke casts them back and adds the
 * argument it receives. Kind 0 fills a GridScope with image items, kind 1 fills a ListScope with a
 * folder list, and kind 2 sets two flags and then pops a bottom-sheet entry through the back-stack
 * controller.
 */
package app.dispatch

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.components.renderFolderList
import preferences.storage.BottomSheetEntry
import app.navigation.impl.BackStackController
import app.ui.grids.GridScope
import app.ui.lists.ListScope
import app.network4.PageState
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList

// One-argument callback whose behaviour is chosen by [kind].
class ListLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Kind 1: the slots keep the parameter order, and showTicket goes to flag.
     */
    constructor(
        items: List<Any?>,
        pageState: PageState,
        onReload: () -> Unit,
        onItemClick: (Any?) -> Unit,
        showTicket: Boolean,
    ) : this(1, items, pageState, onReload, onItemClick, showTicket)

    /**
     * Kind 2: controller goes to second, savedStates to third and popped to fourth, which is where
     * invoke reads them.
     */
    constructor(
        receivedPop: Ref.BooleanRef,
        popped: Ref.BooleanRef,
        controller: BackStackController,
        saveState: Boolean,
        savedStates: ArrayDeque<Any?>,
    ) : this(2, receivedPop, controller, savedStates, popped, saveState)

    /**
     * Kind 0: onLongClick lands in second and onItemClick in fourth; invoke hands them back in the
     * grid function's own order.
     */
    constructor(
        items: ImmutableList<Uri>,
        onItemClick: (Uri) -> Unit,
        isSelecting: Boolean,
        selection: MutableState<Boolean>,
        onLongClick: (Uri) -> Unit,
    ) : this(0, items, onLongClick, selection, onItemClick, isSelecting)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> imageGridItems(
                first as ImmutableList<Uri>,
                fourth as (Uri) -> Unit,
                flag,
                third as MutableState<Boolean>,
                second as (Uri) -> Unit,
                arg as GridScope
            )
            1 -> renderFolderList(
                first as List<Any?>,
                second as PageState,
                third as () -> Unit,
                fourth as (Any?) -> Unit,
                flag,
                arg as ListScope
            )
            else -> {
                // Both flags are set to true before the pop, so they already read true while
                // popEntry runs.
                val entry = arg as BottomSheetEntry
                (first as Ref.BooleanRef).element = true
                (fourth as Ref.BooleanRef).element = true
                (second as BackStackController).popEntry(entry, flag, third as ArrayDeque<Any?>)
                Unit
            }
        }
    }
}
