package app.ugc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * Body of the UGC useful-links sheet: the moderation rules and guide links, then the support
 * e-mail row. Each row only reports its tap. The e-mail row's text is a GUESS (no string of its own).
 */
@Composable
fun InfoPanelGuide(
    onPublicationRulesClick: () -> Unit,
    onGuideButtonClick: () -> Unit,
    onEmailSpecialClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        InfoPanelRow(stringResource(R.string.common_usefullinks_moderation), "UgcUsefulLinksModeration", onPublicationRulesClick)
        Divider(color = AppTheme.colors.divider)
        InfoPanelRow(stringResource(R.string.common_usefullinks_guide), "UgcUsefulLinksGuide", onGuideButtonClick)
        Divider(color = AppTheme.colors.divider)
        InfoPanelRow(stringResource(R.string.my_orders_write_to_us), "UgcUsefulLinksEmail", onEmailSpecialClick)
    }
}

@Composable
private fun InfoPanelRow(text: String, tag: String, onClick: () -> Unit) {
    StyledText(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp).testTag(tag),
        text,
        AppTheme.typography.body,
    )
}
