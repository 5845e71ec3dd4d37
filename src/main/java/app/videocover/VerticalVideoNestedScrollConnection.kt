/*
 * Resizes a video player's pixel height from nested scroll gestures, within width × 0.5625 and
 * width × 1.25, and leaves horizontal videos unchanged. Pre-scroll deltas resize the player before
 * the list gets them, unless the list can still scroll back and the finger moves down. A downward
 * fling that ends at the top animates the player open to full height. One Animatable holds the
 * height and is shared by the scroll callbacks and the getters Compose reads.
 */
package app.videocover

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import app.video.Orientation
import app.video.videoOrientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 视频条目的嵌套滚动连接器，随滚动手势调整播放器高度。
 *
 * 播放器高度在 [minHeight]（宽度 × 0.5625）与 [maxHeight]（宽度 × 1.25）之间变化；
 * 横屏视频不参与高度调整。
 *
 * @param videoUrl          视频 URL，用于推断视频方向
 * @param widthPx           播放器宽度（像素），用于计算高度范围
 * @param canScrollBackward 列表当前是否还能向回滚动
 * @param scope             协程作用域，用于在 onPreScroll 中更新高度
 * @param initialHeight     初始高度（像素），为 null 时按视频方向选择
 */
class VerticalVideoNestedScrollConnection(
    videoUrl: String,
    widthPx: Float,
    private val canScrollBackward: () -> Boolean,
    private val scope: CoroutineScope,
    initialHeight: Float? = null,
) : NestedScrollConnection {
    private val orientation = videoOrientation(videoUrl)
    /**
     * For widthPx 1080, maxHeight is 1350 and minHeight is 607.5.
     */
    private val maxHeight = 1.25f * widthPx
    private val minHeight = widthPx * 0.5625f

    /**
     * 当前播放器高度动画值（像素）。
     *
     * 未指定初始高度时：横屏视频为 [minHeight]，其余为 [maxHeight]。
     */
    private val heightAnimatable = Animatable(
        initialHeight ?: if (orientation == Orientation.HORIZONTAL) minHeight else maxHeight
    )

    /** 当前播放器高度（dp），供 Compose UI 层读取。 */
    val currentHeightDp: Dp
        @Composable get() = with(LocalDensity.current) { heightAnimatable.value.toDp() }

    /** 当前播放器高度（像素，非 dp）。 */
    val currentHeight: Float
        get() = heightAnimatable.value

    /**
     * 在列表滚动之前调整播放器高度。
     *
     * 列表可向回滚动且手指下滑时不消耗，滚动交给列表；
     * 其余情况下按滚动量改变播放器高度（限制在 [minHeight]..[maxHeight]），并消耗实际变化的部分。
     */
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // 横屏视频不需要任何高度变化，直接透传所有滚动量
        if (orientation == Orientation.HORIZONTAL) return Offset.Zero

        // Resizes when the list is at its top or the finger moves up.
        return if (!canScrollBackward() || !(available.y > 0f)) {
            val currentHeight = heightAnimatable.value
            // Example: height 1000 and y of -500 clamps to 607.5, so -392.5 is consumed and -107.5
            // goes to the list.
            val newHeight = (currentHeight + available.y).coerceIn(minHeight, maxHeight)
            val toConsume = newHeight - currentHeight
            // The snap runs in a coroutine, but the consumed amount is computed right away from
            // the value read here.
            scope.launch { heightAnimatable.snapTo(newHeight) }
            Offset(0f, toConsume)
        } else {
            // 列表还可向回滚动且手指下滑：不拦截，delta 正常传给列表
            Offset.Zero
        }
    }

    // 滚动结束后的剩余量不做处理
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = Offset.Zero

    /**
     * 向下 fling 结束且列表已到顶部时，以剩余速度把播放器动画展开到 [maxHeight]，
     * 并返回动画结束后的速度。
     */
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {

        // 横屏视频不需要高度动画，直接 return
        if (orientation == Orientation.HORIZONTAL) return Velocity.Zero

        if (!canScrollBackward() && available.y > 0f) {
            // This suspends until the expand animation ends, seeded with the fling's remaining
            // downward velocity.
            heightAnimatable.animateTo(
                targetValue = maxHeight,
                initialVelocity = available.y
            )
            return Velocity(0f, heightAnimatable.velocity)
        }
        return Velocity.Zero
    }

}
