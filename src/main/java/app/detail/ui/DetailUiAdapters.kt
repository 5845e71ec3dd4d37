package app.detail.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/** Borders of the product page's cards. */
internal object DetailBorders {
    /** The thin border of the inner amount block (the theme's border colour, as AppCard's default). */
    val primary: BorderStroke
        @Composable
        @ReadOnlyComposable
        get() = BorderStroke(1.dp, AppTheme.colors.border)
}

internal val AppTheme.borders: DetailBorders get() = DetailBorders
