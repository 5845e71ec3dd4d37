/*
 * Renders a playback progress indicator from a ProgressBarState and builds that state from a
 * player. ClipsBoxLayout emits three bars in a fixed order: a full track at alpha 0.2, the
 * buffered fraction at 0.3, then the played fraction at full alpha. PlaybackState supplies the
 * position, duration and buffered position.
 */
package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import ui2.AppTheme
import app.ui.core.n2_2
import o6.m0_2
import o6.n0_2
import o6.o0_2
import y6.u0_2

@Composable
fun ClipsScreen(state: ProgressBarState, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) = h0.c_2.a(modifier.f(n2_2.a)) {
    ClipsBoxLayout(state)
}

@Composable
private fun h0.y_2.ClipsBoxLayout(state: ProgressBarState) {
    ProgressBar(1f, 0.2f, instant = false)
    ProgressBar(state.bufferedFraction, 0.3f, instant = false)
    ProgressBar(state.progressFraction, 1f, instant = true)
}

@Composable
private fun h0.y_2.ProgressBar(
    fraction: Float,
    alpha: Float,
    instant: Boolean,
) {
    // A NaN fraction returns before any padding is computed, so no bar is emitted.
    if (fraction.isNaN()) return
    // scope.c() is the full extent, so with c() of 300 and fraction 0.25 the end padding is 225.
    // Only the instant bar routes that value through z.d_2.a with arguments 200 and 0.
    val scope = this as h0.z_2
    // The unfilled part of the bar is left as end padding.
    val endPadding = if (instant) (z.d_2.a(scope.c() - scope.c() * fraction, z.c_2.s(200, 0, z.w_2.c)).value as w3.f_2).b else scope.c() - scope.c() * fraction
    if (w3.f_2.a(endPadding, 0f) >= 0) h0.t_2.a(
        (n2_2.c(h0.c_2.E(androidx.compose.ui.Modifier, 0f, 0f, endPadding, 0f).f(n2_2.a), 2f)).background(e2.v_2.b(alpha, AppTheme.progressColor()), p0.f_2.a(4f))
    )
}

fun au.z_2.PlaybackState(): ProgressBarState {
    val player = this as vs.j_2
    val position = player.p()
    val duration = player.n()
    val exoPlayer = player.L
    exoPlayer.x0()
    // Buffered position in milliseconds, computed from the player's playback info.
    val bufferedPosition = if (exoPlayer.c0()) {
        val playbackInfo: u0_2 = exoPlayer.e0
        if (playbackInfo.k == playbackInfo.b) r6.z_2.W(exoPlayer.e0.q) else exoPlayer.Z()
    } else {
        exoPlayer.x0()
        if (exoPlayer.e0.a.p()) {
            exoPlayer.g0
        } else {
            val playbackInfo: u0_2 = exoPlayer.e0
            // When the k and b period ids differ, the buffered position is the m field of the
            // timeline entry at U().
            if (playbackInfo.k.d != playbackInfo.b.d) {
                r6.z_2.W(playbackInfo.a.m(exoPlayer.U(), exoPlayer.b as n0_2, 0L).m)
            } else {
                var loadingPositionUs = 0L
                val bufferedPositionUs = playbackInfo.q
                // The loading position comes from k.b when k.b() holds; otherwise it falls back to
                // the buffered position q.
                if (exoPlayer.e0.k.b()) {
                    val loadingInfo: u0_2 = exoPlayer.e0
                    loadingPositionUs = loadingInfo.a.g(loadingInfo.k.a, exoPlayer.p).d(exoPlayer.e0.k.b)
                } else {
                    loadingPositionUs = bufferedPositionUs
                }
                val info: u0_2 = exoPlayer.e0
                val timeline: o0_2 = info.a
                val periodUid: Any = info.k.a
                val period: m0_2 = exoPlayer.p
                // The result of g is discarded, and period.e is read only after this call on the
                // same period object.
                timeline.g(periodUid, period)
                r6.z_2.W(loadingPositionUs + period.e)
            }
        }
    }
    return ProgressBarState(position, duration, bufferedPosition)
}
