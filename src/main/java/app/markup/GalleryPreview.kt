/*
 * Provides two composable lambdas used for previews. One is a padded divider whose
 * AnimatedVisibilityScope receiver lets it be passed where animated-visibility content is
 * expected. The other is a sample gallery of two marketing images that is handed to
 * markupGalleryView with a freshly created default configuration. Neither lambda keeps state, and
 * each reads theme or config values only when it is invoked inside composition.
 */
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

/**
 * Keeps the preview lambdas as properties of a single object, so callers reach them by qualified
 * name.
 */
object GalleryPreview {
    /**
     * Draws a 1 dp divider with 16 dp of padding above it, in the theme's divider colour.
     */
    val PreviewBlockCache: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.divider,
            thickness = 1.dp,
        )
    }

    /**
     * Sample gallery with two marketing images, rendered with MarkupConfig.createDefault().
     */
    private val previewContent: @Composable () -> Unit = {
        Markup.MarkupGallery(
                title = "Заголовок галереи",
                items = listOf(
                    MarkupGalleryImage(
                        src = "https://images.example/123",
                        alt = "Текст изображения 1",
                        isMarketing = true,
                    ),
                    MarkupGalleryImage(
                        src = "https://images.example/123",
                        alt = "Текст изображения 2",
                        isMarketing = true,
                    ),
                ),
            ).markupGalleryView(
            markupConfig = MarkupConfig.createDefault(),
        )
    }
}
