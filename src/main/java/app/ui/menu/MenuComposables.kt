/*
 * Draws a skeleton placeholder card for a loading menu, built entirely from composable lambdas
 * held in private vals. Two getters return those same instances. The loading card nests a card
 * column around two equal-height rows. The upper row pairs a column of short lines and a circle
 * with a block, and the lower row pairs two blocks. Each lambda reads the others only when it
 * runs, so the order in which the vals are declared does not matter. The inner shapes use the
 * placeholderSecondary tint, while the card and the day bars use placeholder.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.padding
import theme.WidgetColors
import widget.R

object MenuComposables {

    // Two short placeholder lines followed by a round placeholder
    private val MenuWeekColumn: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(34.dp)
                .height(8.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_line),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholderSecondary)
                )
        ) {}
        Spacer(GlanceModifier.height(4.dp))
        Box(
            modifier = GlanceModifier
                .width(46.dp)
                .height(8.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_line),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholderSecondary)
                )
        ) {}
        Spacer(GlanceModifier.size(8.dp))
        Box(
            modifier = GlanceModifier.padding(horizontal = 26.dp)
                .size(32.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_circle),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholderSecondary)
                )
        ) {}
    }

    /**
     * Both halves use defaultWeight, so they split the width left after the 2 dp gap evenly. In
     * the 160 dp card that gives (160 - 2) / 2 = 79 dp each.
     */
    private val MenuDetailRow: @Composable RowScope.() -> Unit = {
        Column(
            modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = MenuWeekColumn
        )
        Spacer(GlanceModifier.width(2.dp))
        PlaceholderBlock(GlanceModifier.defaultWeight(), R.drawable.skeleton_block)
    }

    /**
     * Separate start and end drawables sit on either side of a 2 dp gap, and both are weighted to
     * equal halves.
     */
    private val MenuTitleRow: @Composable RowScope.() -> Unit = {
        PlaceholderBlock(GlanceModifier.defaultWeight(), R.drawable.skeleton_block_start)
        Spacer(GlanceModifier.width(2.dp))
        PlaceholderBlock(GlanceModifier.defaultWeight(), R.drawable.skeleton_block_end)
    }

    /**
     * Both rows have defaultWeight inside the card column. Each therefore gets (160 - 2) / 2 = 79
     * dp of height, and PlaceholderBlock's fillMaxHeight stretches each block to that height.
     */
    private val MenuItemRow: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            content = MenuDetailRow
        )
        Spacer(GlanceModifier.height(2.dp))
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            content = MenuTitleRow
        )
    }

    // Placeholder card shown while the menu is loading
    private val MenuLoadingContent: @Composable () -> Unit = {
        Column(
            modifier = GlanceModifier
                .size(160.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_card),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholder)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = MenuItemRow
        )
    }

    // Two placeholder bars of different width
    private val MenuDayColumn: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(64.dp)
                .height(6.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_bar),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholder)
                )
        ) {}
        Spacer(GlanceModifier.height(4.dp))
        Box(
            modifier = GlanceModifier
                .width(54.dp)
                .height(6.dp)
                .background(
                    ImageProvider(R.drawable.skeleton_bar),
                    colorFilter = ColorFilter.tint(WidgetColors.placeholder)
                )
        ) {}
        Spacer(GlanceModifier.height(8.dp))
    }

    /**
     * This must be invoked inside a Column. It adds two 6 dp bars and a trailing 8 dp spacer, so
     * whatever comes next is already spaced off.
     */
    fun getEmptyStateContent(): @Composable ColumnScope.() -> Unit {
        return MenuDayColumn
    }

    /**
     * Needs no receiver scope, so the whole 160 dp card can be placed in any Glance container.
     */
    fun getColumnContent(): @Composable () -> Unit {
        return MenuLoadingContent
    }

    /**
     * One skeleton block: the given drawable tinted like the other inner placeholders, filling the
     * height its row gives it.
     */
    @Composable
    private fun PlaceholderBlock(modifier: GlanceModifier, image: Int) {
        // The caller's modifier comes first so its weight is kept, and fillMaxHeight is chained
        // after it. Here image is a drawable resource id.
        Box(
            modifier = modifier
                .fillMaxHeight()
                .background(ImageProvider(image), colorFilter = ColorFilter.tint(WidgetColors.placeholderSecondary))
        ) {}
    }
}
