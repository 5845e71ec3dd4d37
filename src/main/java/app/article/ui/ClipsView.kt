package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.analytics2.EventTrackerWithErrors
import app.analytics2.EventTrackerWithErrors.VerticalFeedEvent
import app.analytics2.VideoEvent.VideoViewPercentage
import app.clip.Clip
import app.clip.ClipEventFactory
import app.clip.MaterialType
import app.navigation2.NavDispatcher
import app.clips.ClipsEvent
import app.clips.ClipsViewState
import app.components.actionStateContent
import clipevents.ClipEvents
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import loader.LoaderBody
import org.koin.compose.koinInject
import ru.x5.food.R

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
            error != null -> error.actionStateContent(Modifier.fillMaxSize(), true, NavDispatcher::navigateToMain, { onEvent(ClipsEvent.Reload) })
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
    val clipsAnalytics = koinInject<EventTrackerWithErrors>()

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
        ClipPage(clips[page], page, if (page == playingPage) player else null, clipsAnalytics, onEvent)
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
 * clip's card at the bottom, under a recipe clip's order button. While it plays, the feed
 * analytics get the start of playback and each viewing milestone (10, 25, 50, 75, 95, 100 %) once
 * per visit of the page; a clip of unknown type has no content key and is not tracked.
 */
@Composable
private fun ClipPage(clip: Clip, page: Int, player: ExoPlayer?, clipsAnalytics: EventTrackerWithErrors, onEvent: (ClipsEvent) -> Unit) {
    var progress by remember { mutableStateOf(ProgressBarState()) }
    LaunchedEffect(player) {
        progress = ProgressBarState()
        if (player == null) return@LaunchedEffect
        val feedId = ClipEventFactory.create(clip.materialType, clip.materialId)
        var started = false
        var lastMilestone: VideoViewPercentage? = null
        while (true) {
            // An unknown duration (C.TIME_UNSET) counts as 0, so no progress is drawn yet.
            val duration = player.duration.coerceAtLeast(0L)
            val position = player.currentPosition
            progress = ProgressBarState(position, duration, player.bufferedPosition)
            if (feedId != null) {
                if (!started && player.isPlaying) {
                    started = true
                    clipsAnalytics.onEvent(VerticalFeedEvent.VideoPlayEvent(clip.videoId, page, feedId))
                }
                val milestone = position.viewMilestone(duration)
                if (milestone != null && (lastMilestone == null || milestone > lastMilestone)) {
                    lastMilestone = milestone
                    clipsAnalytics.onEvent(VerticalFeedEvent.VideoProgressEvent(milestone, clip.videoId, page, feedId))
                }
            }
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
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            // A recipe clip's products are ordered as on the recipe screen (with its label); the
            // store orders the shown clip's, the one the pager last settled on (SelectIndex).
            if (clip.materialType == MaterialType.RECIPE) {
                OutlinedButton(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), onClick = { onEvent(ClipsEvent.OrderProducts) }) {
                    Text(stringResource(R.string.recipe_order_title))
                }
            }
            ArticleContent(
                clip = clip,
                progressBarState = progress,
                rating = clip.totalRating,
                ratingCount = clip.ratingCount,
                authorName = clip.author.nickname ?: listOfNotNull(clip.author.firstName, clip.author.lastName).joinToString(" "),
                title = clip.mainTitle,
            ) { event -> onEvent(event.toClipsEvent(clip)) }
        }
    }
}

/**
 * The viewing milestone of a position (as VideoAnalyticsTracker counts it): the truncated percentage
 * of the duration; under 10 %, over 100 % or an unknown duration give null.
 */
private fun Long.viewMilestone(duration: Long): VideoViewPercentage? {
    if (duration == 0L) return null
    return when ((this * 100 / duration).toInt()) {
        in 10..24 -> VideoViewPercentage.TEN_PERCENT
        in 25..49 -> VideoViewPercentage.TWENTY_FIVE_PERCENT
        in 50..74 -> VideoViewPercentage.FIFTY_PERCENT
        in 75..94 -> VideoViewPercentage.SEVENTY_FIVE_PERCENT
        in 95..99 -> VideoViewPercentage.NINETY_FIVE_PERCENT
        100 -> VideoViewPercentage.ONE_HUNDRED_PERCENT
        else -> null
    }
}

/** The card's taps as the screen's events. */
private fun ClipEvents.toClipsEvent(clip: Clip): ClipsEvent =
    when (this) {
        // A plain video clip has no recipe or article to open: its title opens the clip's page.
        is ClipEvents.Open -> if (clip.materialType == MaterialType.RECIPE || clip.materialType == MaterialType.ARTICLE) {
            ClipsEvent.TitleClick(this.clip)
        } else {
            ClipsEvent.OpenClip(this.clip)
        }
        is ClipEvents.Share -> ClipsEvent.IngredientsClick(this.clip.materialId)
        is ClipEvents.Bookmark -> ClipsEvent.ButtonTap(clip)
        is ClipEvents.Menu -> ClipsEvent.FavoriteClick(this.clip)
    }
