/*
 * Supplies two reusable composable lambdas for a table-of-contents button: a leading icon and a
 * text label, both styled from AppTheme. Because they are stored as values, callers pass the same
 * lambda instances rather than building new ones.
 */
package app.article3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import ru.x5.food.R as Res
import app.ui.color.resolveColor
import app.ui.components3.StyledText
import ui2.AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ArticleComposables {
    /**
     * Draws a decorative 24 dp icon tinted with the theme icon color, so screen readers skip it.
     */
    val icon: @Composable () -> Unit = {
        Image(
            painter = painterResource(Res.drawable.ic_table_of_contents),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
    }

    /**
     * Declared with a RowScope receiver so it can be passed directly as a row-based button's
     * content slot.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        StyledText(
            text = stringResource(Res.string.table_of_contents),
            style = AppTheme.typography.button,
            color = resolveColor(AppTheme.colors.primaryText, AppTheme.colors.secondaryText),
        )
    }
}
