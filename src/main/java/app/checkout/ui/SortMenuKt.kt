/*
 * Shows a full-width card with 12dp corners that calls onClicked on tap and displays SortLabel
 * with 16dp padding. A null label is passed on unchanged.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui2.AppTheme
import app.ui.card.ClickableCardView

@Composable
fun sortMenu(modifier: Modifier = Modifier, label: String?, onClicked: () -> Unit = {}) {
    ClickableCardView(
        modifier.fillMaxWidth(),
        onClicked,
        AppTheme.colors.cardBackground,
        cornerRadius = 12.dp,
    ) {
        SortLabel(Modifier.padding(16.dp), label)
    }
}
