package app.core.resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ru.x5.food.R

/** Shared string ids. */
object CoreStrings {
    /** The user agreement's title (the terms link of the comments input). */
    val termsOfUse: Int get() = R.string.user_agreement_title
}

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)
