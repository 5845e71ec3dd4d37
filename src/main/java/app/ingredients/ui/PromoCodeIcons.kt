package app.ingredients.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ui2.AppTheme

/** Contents of the edit and delete buttons of the applied promo code card (PromoCodeFilled). */
object PromoCodeIcons {
    val edit: @Composable () -> Unit = { Icon(Icons.Default.Edit, contentDescription = null, tint = AppTheme.colors.iconPrimary) }
    val delete: @Composable () -> Unit = { Icon(Icons.Default.Delete, contentDescription = null, tint = AppTheme.colors.iconPrimary) }
}
