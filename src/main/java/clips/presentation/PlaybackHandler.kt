package clips.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the screen on while the clips feed plays (the store's playback flow is true while it has
 * clips to show); leaving the screen gives the display back to its timeout.
 */
@Composable
fun PlaybackHandler(playbackFlow: StateFlow<Boolean>) {
    val isPlaying = playbackFlow.collectAsState().value
    val view = LocalView.current
    DisposableEffect(view, isPlaying) {
        view.keepScreenOn = isPlaying
        onDispose { view.keepScreenOn = false }
    }
}
