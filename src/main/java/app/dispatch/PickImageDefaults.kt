package app.dispatch

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import app.navigation2.NavDispatcher
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/** The image picker's fixed slots (pickImage in PickImageViewKt). */
object PickImageDefaults {
    /** Title bar of the picker; back closes it. */
    val topBar: @Composable () -> Unit = {
        AppBar(title = stringResource(R.string.pick_image_title), onBack = { NavDispatcher.popBackStack() })
    }

    /** Empty tab contents, used when tabPager is given none. */
    val allTabContent: @Composable () -> Unit = {}
    val albumsTabContent: @Composable () -> Unit = {}

    /** Heading of the albums list. */
    val albumsHeader: @Composable LazyItemScope.() -> Unit = {
        StyledText(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(R.string.pick_image_tab_albums),
            style = AppTheme.typography.title,
        )
    }
}
