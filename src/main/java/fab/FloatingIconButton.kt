package fab

import androidx.annotation.DrawableRes
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import icons.AppIcons
import ui2.AppTheme

/** Drawable ids a [FloatingIconButton] shows. */
object FabIcons {
    @DrawableRes
    val DEFAULT_ICON: Int = AppIcons.fabIcon
}

/** A round floating button showing one drawable [icon]; a click calls [onClick]. */
@Composable
fun FloatingIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = AppTheme.colors.fabBackground,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}
