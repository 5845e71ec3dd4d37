package app.catalog.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * The store catalog's head: the delivery address the goods and prices are shown for (text), or
 * the prompt to give one; a tap starts the address change (onClick).
 */
@Composable
fun CatalogHeader(text: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        StyledText(
            text = text ?: stringResource(R.string.add_address_info_title),
            style = AppTheme.typography.title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        if (text == null) {
            StyledText(
                text = stringResource(R.string.add_address_info_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
