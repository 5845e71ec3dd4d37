package markupview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import ru.x5.food.R
import ui.button3.LinkText
import ui.externallink.ExternalLinkHandler

/**
 * Stands in for a block the app cannot draw: a link that opens the material's page in the
 * browser. Without a URL there is nothing to open, so nothing is drawn.
 */
@Composable
fun renderLinkText(materialUrl: String?) {
    if (materialUrl == null) return
    val linkHandler = koinInject<ExternalLinkHandler>()
    LinkText(
        modifier = Modifier.padding(vertical = 8.dp),
        onClick = { linkHandler.openLink(materialUrl) },
        text = stringResource(R.string.show_more_in_browser),
    )
}
