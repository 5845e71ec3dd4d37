package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.clip.Clip
import app.clips.ClipsEvent
import app.clips.ClipsViewState
import app.components.actionStateContent
import clipevents.ClipEvents
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import loader.LoaderBody

/** The next batch is asked for when the shown page is this close to the last loaded clip. */
private const val PAGES_BEFORE_NEXT_BATCH = 3

/** How often the shown clip's progress line is refreshed, in milliseconds. */
private const val PROGRESS_PERIOD_MS = 200L

/**
 * The vertical clips feed: one clip per page with its card (ArticleContent) over the video. Only
 * the settled page plays, looping, through one shared player; the player pauses while the screen
 * is stopped. With no clips yet it shows the loader or the error with a retry.
 */
@Composable
fun ClipsView(state: ClipsViewState, onEvent: (ClipsEvent) -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val error = state.error
        when {
            state.clips.isNotEmpty() -> ClipsPager(state.clips, state.selectedIndex, onEvent)
            error != null -> error.actionStateContent(Modifier.fillMaxSize(), true, {}, { onEvent(ClipsEvent.Reload) })
            state.loading -> LoaderBody(Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun ClipsPager(clips: ImmutableList<Clip>, selectedIndex: Int, onEvent: (ClipsEvent) -> Unit) {
    val pagerState = rememberPagerState(initialPage = selectedIndex) { clips.size }
    val currentClips by rememberUpdatedState(clips)
    val currentOnEvent by rememberUpdatedState(onEvent)
    val player = rememberClipsPlayer()

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            currentOnEvent(ClipsEvent.SelectIndex(page))
            if (page >= currentClips.size - PAGES_BEFORE_NEXT_BATCH) currentOnEvent(ClipsEvent.LoadNextPage)
        }
    }

    val playingPage = pagerState.settledPage
    val playingUrl = clips.getOrNull(playingPage)?.videoUrl
    LaunchedEffect(player, playingUrl) {
        if (playingUrl == null) return@LaunchedEffect
        player.setMediaItem(MediaItem.fromUri(playingUrl))
        player.prepare()
        player.playWhenReady = true
    }

    VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        ClipPage(clips[page], if (page == playingPage) player else null, onEvent)
    }
}

/** One looping player for the feed, paused while the screen is stopped and released with it. */
@Composable
private fun rememberClipsPlayer(): ExoPlayer {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val player = remember {
        ExoPlayer.Builder(context).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
    }
    DisposableEffect(player, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> player.pause()
                Lifecycle.Event.ON_START -> player.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.release()
        }
    }
    return player
}

/**
 * A page: the video (only the playing page gets the player; a tap pauses or resumes it) and the
 * clip's card at the bottom.
 */
@Composable
private fun ClipPage(clip: Clip, player: ExoPlayer?, onEvent: (ClipsEvent) -> Unit) {
    var progress by remember { mutableStateOf(ProgressBarState()) }
    LaunchedEffect(player) {
        progress = ProgressBarState()
        while (player != null) {
            // An unknown duration (C.TIME_UNSET) counts as 0, so no progress is drawn yet.
            progress = ProgressBarState(player.currentPosition, player.duration.coerceAtLeast(0L), player.bufferedPosition)
            delay(PROGRESS_PERIOD_MS)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        if (player != null) {
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        useController = false
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        if (player.isPlaying) player.pause() else player.play()
                    },
                update = { view -> view.player = player },
                onRelease = { view -> view.player = null },
            )
        }
        ArticleContent(
            clip = clip,
            progressBarState = progress,
            rating = clip.totalRating,
            ratingCount = clip.ratingCount,
            authorName = clip.author.nickname ?: listOfNotNull(clip.author.firstName, clip.author.lastName).joinToString(" "),
            title = clip.mainTitle,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) { event -> onEvent(event.toClipsEvent(clip)) }
    }
}

/** The card's taps as the screen's events. */
private fun ClipEvents.toClipsEvent(clip: Clip): ClipsEvent =
    when (this) {
        is ClipEvents.Open -> ClipsEvent.TitleClick(this.clip)
        is ClipEvents.Share -> ClipsEvent.IngredientsClick(this.clip.materialId)
        is ClipEvents.Bookmark -> ClipsEvent.ButtonTap(clip)
        is ClipEvents.Menu -> ClipsEvent.FavoriteClick(this.clip)
    }
