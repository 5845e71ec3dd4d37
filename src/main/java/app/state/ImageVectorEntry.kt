package app.state

import androidx.compose.ui.graphics.vector.ImageVector as VectorImage

/**
 * Equality and hashCode compare both the VectorImage and configFlags.
 */
data class ImageVectorEntry(
    val imageVector: VectorImage,
    val configFlags: Int,
)
