package app.ui.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import ru.x5.food.R

/** The app's font (res/font/regular.ttf), as the views of the stories list use it too. */
fun appFontFamily(): FontFamily = FontFamily(Font(R.font.regular))

/** The style without the font's extra top and bottom padding, so labels keep their line height. */
fun withoutFontPadding(style: TextStyle): TextStyle =
    style.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
