/*
 * Wraps the content in a full-size Box and draws a Material SnackbarHost at the bottom centre,
 * above the navigation bar. One SnackbarHostState is shared by that host and a
 * GlobalSnackbarDelegate, which descendants reach through LocalGlobalSnackbarDelegate.
 */
package app.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Provides [LocalGlobalSnackbarDelegate] to [content] and draws its snackbars at the bottom, over
 * the content, in the delegate's colours and action layout.
 */
@Composable
fun GlobalSnackbarHost(content: @Composable () -> Unit) {
    // remember keeps one host state across recompositions; a new one each time would drop the
    // snackbar being shown and any queued after it.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Has no keys, so the delegate keeps the first state and scope, which stay the same because
    // both are remembered.
    val delegate = remember { GlobalSnackbarDelegate(snackbarHostState, coroutineScope) }
    CompositionLocalProvider(LocalGlobalSnackbarDelegate provides delegate) {
        Box(Modifier.fillMaxSize()) {
            content()
            // It comes after content in the Box, so snackbars are drawn over the content.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
            ) { data ->
                Snackbar(
                    snackbarData = data,
                    actionOnNewLine = delegate.actionOnNewLine,
                    backgroundColor = delegate.backgroundColor,
                    contentColor = delegate.textColor,
                    actionColor = delegate.actionColor,
                )
            }
        }
    }
}
