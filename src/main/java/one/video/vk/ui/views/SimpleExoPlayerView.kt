/*
 * ExoPlayerView whose player manager is an ExoPlayerManager created from the view's context.
 */
package one.video.vk.ui.views

import manager.ExoPlayerManager
import playback.PlayerManager
import android.content.Context
import android.util.AttributeSet
import playerview.ExoPlayerView

class SimpleExoPlayerView(context: Context, attrs: AttributeSet?) : ExoPlayerView(context, attrs, 0) {
    override val playerManager: PlayerManager = ExoPlayerManager(context)
}
