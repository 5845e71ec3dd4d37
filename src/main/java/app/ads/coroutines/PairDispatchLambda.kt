/*
 * Packs several two-argument composable bodies into one class. invoke casts first and second to
 * the types the chosen opcode needs and renders them with the given composer. Opcodes 0 to 2 have
 * their own branches, and any other value renders a label. The changed argument passed to invoke
 * is ignored; each branch builds its own flags.
 */
package app.ads.coroutines

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b4_2
import feed.ItemCallbacks
import feed.ItemList
import feed.ItemState
import kotlin.jvm.internal.Lambda
import label.LabelView
import modifier.ModifierChain
import state.ChangedFlags
import state.UiComposer

// Merged two-argument composable lambda bodies; the opcode selects which body runs.
class PairDispatchLambda(
    val first: Any?,
    val second: Any?,
    val sizeArg: Int,
    val opcode: Int
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {
    /**
     * Always selects opcode 1, storing the items as first and the action as second; the flags
     * argument is discarded.
     */
    constructor(sizeArg: Int, items: List<*>, action: () -> Any?, flags: Int) : this(items, action, sizeArg, 1)

    override fun invoke(composer: UiComposer, changed: Int) {
        when (opcode) {
            0 -> b4_2.i(
                first as ModifierChain,
                second as (UiComposer, Int) -> Unit,
                composer,
                ChangedFlags.update(sizeArg or 1)
            )
            1 -> {
                val items = first as List<*>
                val action = second as () -> Any?
                val flags = ChangedFlags.update(65)
                ItemList.render(sizeArg, items, action, composer, flags)
            }
            2 -> c_2.K(first as ItemState, second as ItemCallbacks, composer, ChangedFlags.update(sizeArg or 1))
            else -> LabelView.render(first as String, second as LabelStyle, composer, ChangedFlags.update(sizeArg or 1))
        }
    }
}
