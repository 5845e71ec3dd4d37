/*
 * Compose helpers that pick a value by light or dark theme and turn a shape corner into pixels,
 * plus a parser that collects same-site page links from text.
 */
package app.util2

import android.net.Uri
import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import ui2.AppTheme
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.geometry.Size

/**
 * Because the shape size passed is Size.Zero, a percentage-based corner resolves to 0 px, and only
 * absolute corner sizes give a useful value.
 */
@Composable
fun CornerBasedShape.dpToPx(): Float = topEnd.toPx(Size.Zero, LocalDensity.current)

@Composable
fun chooseLong(credit: Long, debit: Long): Long {
    return if (AppTheme.colors.isLight) credit else debit
}

@Composable
fun chooseInt(credit: Int, debit: Int): Int {
    return if (AppTheme.colors.isLight) credit else debit
}

fun String.extractSiteLinks(): List<String> {
    val domain = Uri.parse("https://recipes.example/").host
    val result = mutableListOf<String>()
    val matcher = Patterns.WEB_URL.matcher(this)
    while (matcher.find()) {
        val url = matcher.group()!!
        val uri = Uri.parse(url)
        // The host must match exactly and the path must be non-empty, so a bare site root is
        // dropped, and so is a scheme-less match, which parses with no host.
        if (uri.host == domain && uri.pathSegments.isNotEmpty()) {
            result += url
        }
    }
    return result
}
