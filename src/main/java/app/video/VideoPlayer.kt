// The app's video player composable: plays src in a media3 PlayerView (cover and markup embeds).
package app.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.screens.Screen

/**
 * videoId, screen, screenId and placement name the video for analytics (VideoAnalyticsTracker).
 * autoPlay starts playback once the source is ready (GUESS: the decompiled flag has no name);
 * onIsPlayingChange gets the player's isPlaying changes and onFullscreenChange the controls'
 * fullscreen button state. The player is released when this leaves the composition.
 */
@Composable
fun VideoPlayer(
    videoId: String,
    screen: Screen,
    screenId: String,
    placement: VideoPlacement,
    src: String,
    modifier: Modifier = Modifier,
    autoPlay: Boolean = false,
    onIsPlayingChange: (Boolean) -> Unit = {},
    onFullscreenChange: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    val currentOnIsPlayingChange by rememberUpdatedState(onIsPlayingChange)
    val currentOnFullscreenChange by rememberUpdatedState(onFullscreenChange)
    // One player per video and source; a new src gives a new player.
    val player = remember(videoId, src) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(src))
            playWhenReady = autoPlay
            prepare()
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                currentOnIsPlayingChange(isPlaying)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                setFullscreenButtonClickListener { isFullScreen -> currentOnFullscreenChange(isFullScreen) }
            }
        },
        modifier = modifier,
        update = { view -> view.player = player },
        onRelease = { view -> view.player = null },
    )
}
