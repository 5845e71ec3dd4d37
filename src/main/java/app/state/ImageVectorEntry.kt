package app.state

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Equality and hashCode compare both the ImageVector and configFlags.
 */
data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int,
)
