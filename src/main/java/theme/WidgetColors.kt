package theme

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/**
 * Colours of the home screen widget (Glance). The app's resources hold no widget palette, so the
 * values follow the fixed app colours (app.ui.colors.AppColors): dark text and grey icons on a
 * white card, grey skeleton placeholders, and white text on the dark shade over blocked images.
 */
object WidgetColors {
    val background: ColorProvider = ColorProvider(Color(0xFFFFFFFF))
    val primaryText: ColorProvider = ColorProvider(Color(0xFF1F1F1F))
    val secondaryText: ColorProvider = ColorProvider(Color(0xFF6B6B6B))
    val icon: ColorProvider = ColorProvider(Color(0xFF6B6B6B))
    val placeholder: ColorProvider = ColorProvider(Color(0xFFE0E0E0))
    val placeholderSecondary: ColorProvider = ColorProvider(Color(0xFFCCCCCC))
    val blockedImageTint: ColorProvider = ColorProvider(Color(0x99000000))
    val blockedTitle: ColorProvider = ColorProvider(Color(0xFFFFFFFF))
}
