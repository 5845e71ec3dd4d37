package app.ui.button2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.config2.SpecButtonsItem
import coil3.compose.AsyncImage

/**
 * The home screen's special floating button (the remote-config spec button, e.g. the AI chatbot):
 * the configured image, round, tapping it calls [onClick]. Nothing is drawn without [data]. The
 * 64dp size is a GUESS (no size in the config or the tree).
 */
@Composable
fun specButton(
    modifier: Modifier = Modifier,
    data: SpecButtonsItem?,
    onClick: () -> Unit,
) {
    if (data == null) return
    AsyncImage(
        model = data.image,
        contentDescription = null,
        modifier = modifier
            .testTag("SpecButton")
            .size(64.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
    )
}
