package app.food.dimens

import androidx.compose.ui.unit.dp

/** The product card's bottom sale bar: control height and vertical padding (GUESS values). */
val BottomBarHeight = 48.dp

val BottomBarVerticalPadding = 12.dp
