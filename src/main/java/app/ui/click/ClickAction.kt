package app.ui.click

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The click handler kept across recompositions (rebuilt only when [onClick] changes). */
@Composable
fun rememberClickAction(onClick: () -> Unit): () -> Unit = remember(onClick) { onClick }
