package uikit

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.AppTheme

/** The horizontal inset of a screen's content (AppTheme.dimens.screenPadding). */
@Composable
fun Modifier.screenPadding(): Modifier = this.padding(horizontal = AppTheme.dimens.screenPadding)
