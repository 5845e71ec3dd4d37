package layout

/**
 * equals and copy cover only the three stored fields. Clip is not stored and is always reported as
 * true.
 */
data class ChangeSize(
    @JvmField val alignment: x1.e_2,
    @JvmField val size: (w3.l) -> w3.l,
    @JvmField val animationSpec: z.x_2<w3.l>,
) {
    // clip is always true and takes part in the hash
    override fun hashCode(): Int =
        ((alignment.hashCode() * 31 + size.hashCode()) * 31 + animationSpec.hashCode()) * 31 + true.hashCode()

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
