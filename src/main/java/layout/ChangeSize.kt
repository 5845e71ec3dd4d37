/*
 * Holds an alignment, a size transform and an animation spec; equals stays the generated
 * three-field check, while hashCode and toString also fold in a constant clip of true.
 */
package layout

data class ChangeSize(
    @JvmField val alignment: androidx.compose.ui.Alignment,
    @JvmField val size: (androidx.compose.ui.unit.IntSize) -> androidx.compose.ui.unit.IntSize,
    @JvmField val animationSpec: androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntSize>,
) {
    // clip is always true and takes part in the hash
    override fun hashCode(): Int =
        ((alignment.hashCode() * 31 + size.hashCode()) * 31 + animationSpec.hashCode()) * 31 + true.hashCode()

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
