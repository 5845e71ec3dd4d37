package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import icons.AppIcons
import theme.WidgetColors

/**
 * Fixed pieces of the weekly menu widget's grid (WelneVioWidgetContent), held in vals so every
 * composition gets the same lambda instances.
 */
object WelneVioWidgetSingletons {

    /** The top-left cell that opens the weekly menu: the header's title and arrow. */
    val openWelneVioContent: @Composable ColumnScope.() -> Unit = WeekMenuHeader.getRowTextContent()

    /** Over a blocked recipe's tinted image: the blocked icon, centred between flexible spacers. */
    val blockedRecipeRowContent: @Composable RowScope.() -> Unit = {
        Spacer(GlanceModifier.defaultWeight())
        Image(
            provider = ImageProvider(AppIcons.blocked),
            contentDescription = null,
            modifier = GlanceModifier.size(24.dp),
            colorFilter = ColorFilter.tint(WidgetColors.blockedTitle)
        )
        Spacer(GlanceModifier.defaultWeight())
    }
}
