package app.design.icons

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import ui2.AppTheme

/** The small "i" button next to a recipe summary title; a tap opens that value's explanation. */
@Composable
fun InfoIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier.size(24.dp)) {
        Icon(painter = painterResource(AppIcons.info), contentDescription = null, tint = AppTheme.colors.icon)
    }
}
