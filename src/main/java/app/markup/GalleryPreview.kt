package app.markup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markup.config.MarkupConfig
import ui2.AppTheme
import markup.Markup
import markup.MarkupGalleryImage

object GalleryPreview {
    /**
     * Draws a 1 dp divider with 16 dp of padding above it, in the theme's primaryContainer colour.
     */
    val PreviewBlockCache: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colorScheme.primaryContainer,
            thickness = 1.dp,
        )
    }

    /**
     * Sample gallery with two enabled images, rendered with MarkupConfig.Preview.
     */
    private val previewContent: @Composable () -> Unit = {
        MarkupGalleryView(
            Markup.MarkupGallery(
                title = "Заголовок галереи",
                images = listOf(
                    MarkupGalleryImage(
                        source = "https://images.example/123",
                        caption = "Текст изображения 1",
                        isEnabled = true,
                    ),
                    MarkupGalleryImage(
                        source = "https://images.example/123",
                        caption = "Текст изображения 2",
                        isEnabled = true,
                    ),
                ),
            ),
            markupConfig = MarkupConfig.Preview,
        )
    }
}
