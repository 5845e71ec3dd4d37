/*
 * Packs four unrelated callbacks into one class: each constructor fixes kind and stores its
 * arguments in the shared untyped fields, and invoke casts them back according to kind. Kind 1
 * starts a drag, kind 0 builds a dispose handler that ends it, kind 2 applies a tapped label's
 * value, and kind 3 lays out labels when the size changes. The casts hold only for the types each
 * constructor accepts and the input passed to invoke.
 */
package app.ui.scroll

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.layout.Holder
import app.ui.controls.ControlDimens
import app.ui.controls.FieldModel
import app.ui.controls.TextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class ScrollCallback private constructor(
    private val kind: Int,
    private val value: MutableState<Any?>,
    private val state: Any?,
    private val callback: Any?,
    private val holder: Any?,
) : (Any?) -> Any {

    constructor(
        size: MutableState<IntSize>,
        density: Density,
        layout: Holder,
        labels: () -> SnapshotStateList<TextInput>,
    ) : this(3, size as MutableState<Any?>, density, layout, labels)

    constructor(
        touched: MutableState<Boolean>,
        model: FieldModel,
        onValueChange: (Float) -> Unit,
        current: MutableState<Float>,
    ) : this(2, touched as MutableState<Any?>, current, onValueChange, model)

    constructor(
        onDragStopped: () -> Unit,
        dragStarted: MutableState<Boolean>,
        dragInteraction: MutableState<DragInteraction.Start?>,
        scope: CoroutineScope,
    ) : this(0, dragStarted as MutableState<Any?>, dragInteraction, scope, onDragStopped)

    constructor(
        onDragStarted: (Offset) -> Unit,
        dragStarted: MutableState<Boolean>,
        scope: CoroutineScope,
        dragInteraction: MutableState<DragInteraction.Start?>,
    ) : this(1, dragStarted as MutableState<Any?>, dragInteraction, scope, onDragStarted)

    /**
     * Every kind returns Unit except kind 0, whose result is the DisposableEffectResult from
     * onDispose.
     */
    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val scope = callback as CoroutineScope
                val dragInteraction = state as MutableState<DragInteraction.Start?>
                val onDragStopped = holder as () -> Unit
                // On disposal a start still held is closed with code 3, and onDragStopped runs
                // only if the started flag is true, so a drag left open is reported as stopped.
                return (it as DisposableEffectScope).onDispose {
                    val start = dragInteraction.value
                    if (start != null) {
                        scope.launch {
                            emitDragInteraction(start, 3)
                        }
                    }

                    if (value.value == true) {
                        onDragStopped()
                    }

                    value.value = false
                }
            }

            1 -> {
                val offset = it as Offset

                // The flag is set before the callback so a later end, cancel or disposal knows a
                // stop is owed.
                value.value = true
                val dragInteraction = state as MutableState<DragInteraction.Start?>
                val start = DragInteraction.Start()
                (callback as CoroutineScope).launch {
                    emitDragInteraction(start, 1)
                }
                // Storing the start lets the end or cancel path emit against this same instance.
                dragInteraction.value = start

                (holder as (Offset) -> Unit).invoke(offset)
            }

            2 -> {
                val current = state as MutableState<Float>
                val text = (it as TextInput).text
                value.value = true

                // Anchors with these ordinals move the value half a step off the label.
                when ((holder as FieldModel).anchor().ordinal) {
                    // For example text "3" gives 3.5 under ordinal 8 and 2.5 under ordinal 10;
                    // other ordinals leave current unchanged. The text must parse as an Int.
                    8 -> current.value = text.toInt() + 0.5f
                    10 -> current.value = text.toInt() - 0.5f
                }

                (callback as (Float) -> Unit).invoke(current.value)
            }

            else -> {
                val coordinates = it as LayoutCoordinates
                // Layout runs only when the measured size differs from the stored one, which must
                // be an IntSize.
                if ((value.value as IntSize) != coordinates.size) {
                    value.value = coordinates.size
                    val density = state as Density
                    val layout = callback as Holder
                    val labels = holder as () -> SnapshotStateList<TextInput>

                    val inset = with(density) { ControlDimens.edgeInset.toPx() }
                    val width = coordinates.size.width - inset
                    val count = layout.count
                    // Example: width 1000 px, inset 40 px and 5 labels give width 960, step 240
                    // and offset -100, so label 0 spans -100 to 140 with centre 20 and label 4
                    // spans 860 to 1100.
                    val step = width / (count - 1)
                    val offset = (inset - step) / 2
                    // Spread the labels evenly across the measured width.
                    for (index in 0 until count) {
                        val start = index * step + offset
                        val list = labels()
                        val text = labels()[index].text
                        // The labels list must hold at least count entries; each is replaced with
                        // new bounds while keeping its text.
                        list[index] = TextInput(start, step / 2 + start, start + step, text)
                    }
                }
            }
        }

        return Unit
    }
}
