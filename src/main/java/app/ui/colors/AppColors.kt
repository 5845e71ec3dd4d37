package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/**
 * Fixed colours that do not follow the theme (brand accent, text and shades drawn over images),
 * but for the labels of the outlined and default buttons, drawn on the theme's background and
 * surface: those take the theme's text colour.
 */
object AppColors {
    val accent = Color(0xFF2FA84F)
    val onAccent = Color(0xFFFFFFFF)
    val primaryColor = Color(0xFF2FA84F)
    val secondaryColor = Color(0xFF6B6B6B)
    val backgroundPrimary = Color(0xFFFFFFFF)
    val contentPrimary = Color(0xFF1F1F1F)
    val defaultText = Color(0xFF1F1F1F)
    val recipeTitle = Color(0xFF1F1F1F)
    val commentStatus = Color(0xFF9A9A9A)
    val text = Color(0xFF1F1F1F)
    val messageText = Color(0xFF1F1F1F)
    val textSecondary = Color(0xFF6B6B6B)
    val iconSecondary = Color(0xFF6B6B6B)
    val snackbarAction = Color(0xFF2FA84F)
    val labelText = Color(0xFF1F1F1F)
    val buttonText: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.textPrimary
    val outer: Color @Composable @ReadOnlyComposable get() = AppTheme.colors.textPrimary

    /** Dark end of the gradients laid over images, so that text on them stays readable. */
    val imageShade = Color(0x99000000)
    val imageShadow = Color(0x99000000)
    val gradientEnd = Color(0x99000000)

    /** Text and icons drawn over images. */
    val onImage = Color(0xFFFFFFFF)
    val textOnImage = Color(0xFFFFFFFF)
    val onImageShade = Color(0xFFFFFFFF)
}
