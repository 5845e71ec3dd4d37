package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

/** Pads the content by the given window insets (status and navigation bars of a full screen). */
fun Modifier.insetsPadding(insets: WindowInsets): Modifier = windowInsetsPadding(insets)
