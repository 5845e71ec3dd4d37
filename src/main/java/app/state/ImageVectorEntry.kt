package app.state

import vector.VectorImage

/**
 * Equality and hashCode compare both the VectorImage and configFlags.
 */
data class ImageVectorEntry(
    val imageVector: VectorImage,
    val configFlags: Int,
)
