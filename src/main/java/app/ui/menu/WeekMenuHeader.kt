/*
 * Supplies the parts of a weekly menu header as composable lambdas that callers place into their
 * own containers. getRowIconContent gives a 32 dp logo for a Row. getRowTextContent gives a bold
 * 10 sp fixed title above a full-width row that holds a centered arrow icon. The lambdas take no
 * parameters and keep no state, so every call returns the same instance. Their receiver types
 * decide where each part can go: the text part needs ColumnScope and the icon part needs RowScope.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.layout.padding
import icons.AppIcons
import theme.WidgetColors

object WeekMenuHeader {

    // Tinted icon centered between two flexible spacers
    private val WeekMenuRowFooter: @Composable RowScope.() -> Unit = {
        Spacer(GlanceModifier.defaultWeight())
        Image(
            provider = ImageProvider(AppIcons.arrowDown),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(WidgetColors.icon)
        )
        Spacer(GlanceModifier.defaultWeight())
    }

    /**
     * The arrow row is 32 dp tall while the icon is 16 dp, so vertical centering leaves 8 dp above
     * and below it.
     */
    private val WeekMenuTitleColumn: @Composable ColumnScope.() -> Unit = {
        val textStyle = TextStyle(
            color = WidgetColors.primaryText,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Меню на неделю",
            modifier = GlanceModifier.padding(horizontal = 4.dp),
            style = textStyle
        )
        Spacer(GlanceModifier.size(4.dp))
        Row(
            modifier = GlanceModifier.height(32.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically,
            content = WeekMenuRowFooter
        )
    }

    /**
     * Unlike the arrow, the logo is drawn without a tint, cropped to a 32 dp square.
     */
    private val WeekMenuRowContent: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(AppIcons.logo),
            contentDescription = null,
            modifier = GlanceModifier.size(32.dp),
            contentScale = ContentScale.Crop
        )
    }

    fun getRowTextContent(): @Composable ColumnScope.() -> Unit {
        return WeekMenuTitleColumn
    }

    fun getRowIconContent(): @Composable RowScope.() -> Unit {
        return WeekMenuRowContent
    }
}
