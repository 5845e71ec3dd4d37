package designsystem

import androidx.annotation.StyleRes
import ru.x5.food.R

/** Activity themes set when the app switches between light and dark (app.root.detection). */
object ThemeRes {
    @StyleRes
    val lightTheme: Int = R.style.Theme_Food

    @StyleRes
    val darkTheme: Int = R.style.Theme_Food_Dark
}
