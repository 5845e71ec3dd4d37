/*
 * One callable object serves as two different one-argument composable slots, and the constructor
 * used sets its kind. All fields are fixed at construction. The invoke method casts the untyped
 * state, slot content and argument back to the types that kind expects, so the caller must pass
 * the argument that matches the kind.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import draw.adjustDrawing
import model.FoodSectionModel
import screens.FoodContentSection

/**
 * Content slot with one argument.
 *
 * Kind 0 takes a [Modifier] and shows [slotContent] in a box with the
 * selected or unselected content color; kind 1 takes the padding and
 * forwards everything to [FoodContentSection].
 */
class BorderedContentLambda {
    /**
     * The constructors set this to 0 or 1. The invoke method treats any value other than 0 as kind
     * 1.
     */
    val kind: Int
    val borderWidth: Float
    val state: Any
    val selected: Boolean
    /**
     * A bare Function type lets this one field hold either the no-argument composable of kind 0 or
     * the one-argument callback of kind 1.
     */
    val slotContent: Function<*>

    constructor(borderWidth: Float, state: StateHolder, selected: Boolean, slotContent: @Composable () -> Unit) {
        kind = 0
        this.borderWidth = borderWidth
        this.state = state
        this.selected = selected
        this.slotContent = slotContent
    }

    constructor(state: FoodSectionModel, slotContent: (Any?) -> Unit, selected: Boolean, borderWidth: Float) {
        kind = 1
        this.state = state
        this.slotContent = slotContent
        this.selected = selected
        this.borderWidth = borderWidth
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(value: Any) {
        // The argument must be a Modifier for kind 0 and PaddingValues otherwise; a mismatched
        // type fails at the cast with a ClassCastException.
        if (kind == 0) {
            val modifier = value as Modifier
            val colors = state as StateColors
            Box(
                modifier = modifier.adjustDrawing(borderWidth),
            ) {
                // The remembered state object persists across recompositions and takes the newly
                // chosen color each time, for example selectedColor while selected is true.
                val color = rememberUpdatedState(if (selected) colors.selectedColor else colors.unselectedColor)
                WithContentColor(
                    color.value,
                    LocalTextStyles.current.itemStyle,
                    slotContent as @Composable () -> Unit,
                )
            }
        } else {
            // State, callback, selection flag and border width pass through unchanged, and only
            // the argument is cast, to PaddingValues.
            FoodContentSection(
                state as FoodSectionModel,
                slotContent as (Any?) -> Unit,
                selected,
                borderWidth,
                value as PaddingValues,
            )
        }
    }
}
