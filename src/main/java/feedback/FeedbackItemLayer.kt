package feedback

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope

// Dims the layer once the list holds three or more items.
fun graphicLayer(items: SnapshotStateList<*>): GraphicsLayerScope.() -> Unit =
    {
        alpha = when (items.size < 3) {
            // Size 2 gives alpha 1f, and size 3 gives 0.6f.
            true -> 1f
            false -> 0.6f
        }
    }
