package app.ui

import androidx.compose.ui.unit.Dp
import animation.AnimationRunner
import animation.Converters
import interaction.DragInteraction
import interaction.FocusInteraction
import interaction.HoverInteraction
import interaction.Interaction

/**
 * Animated offset whose target depends on the latest interaction,
 * with one target value per interaction kind.
 */
class InteractionOffset(
    var defaultOffset: Float,
    var focusedOffset: Float,
    var hoveredOffset: Float,
    var draggedOffset: Float,
) {
    var currentInteraction: Interaction? = null
    var targetInteraction: Interaction? = null
    /**
     * Starts at the default offset; later changes to defaultOffset do not move it.
     */
    val animatable: AnimationRunner =
        AnimationRunner(Dp(defaultOffset), Converters.dpConverter)

    /** Animates towards the offset of [interaction]; it counts as current afterwards, also on failure. */
    suspend fun updateInteraction(interaction: Interaction) {
        // The first matching branch wins. Any other interaction type maps to the default offset.
        val offset = when (interaction) {
            is FocusInteraction -> focusedOffset
            is HoverInteraction -> hoveredOffset
            is DragInteraction -> draggedOffset
            else -> defaultOffset
        }
        // The target is set before animating, so animateToCurrent during this animation aims at
        // the newest interaction.
        targetInteraction = interaction
        try {
            if (animatable.state.value != Dp(offset)) {
                animateBetween(animatable, offset, currentInteraction, interaction)
            }
        } finally {
            // This runs even on cancellation or failure, so the interaction counts as current
            // although the offset may not have been reached.
            currentInteraction = interaction
        }
    }

    /** Moves straight to the offset of the target interaction when it differs. */
    suspend fun animateToCurrent() {
        val offset = when (targetInteraction) {
            is FocusInteraction -> focusedOffset
            is HoverInteraction -> hoveredOffset
            is DragInteraction -> draggedOffset
            else -> defaultOffset
        }
        // When already at the offset this returns early and leaves currentInteraction unchanged.
        if (animatable.state.value == Dp(offset)) {
            return
        }
        try {
            animatable.moveTo(Dp(offset))
        } finally {
            currentInteraction = targetInteraction
        }
    }
}
