package marketing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * The "advertisement" label over a sponsored (marketing) picture; a tap calls [onClick] (the
 * screens open the advertiser's details with it). Look GUESS: a small rounded label with the
 * ad_placeholder text.
 */
@Composable
fun MarketingBadge(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = modifier.testTag("MarketingBadge"),
        shape = AppTheme.shapes.small,
        color = AppTheme.colors.background,
    ) {
        StyledText(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            text = stringResource(R.string.ad_placeholder),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}
