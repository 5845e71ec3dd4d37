package app.compose.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.imageloader2.AsyncImage
import app.ui.components3.StyledText
import emptystate.DefaultEmptyView
import folder.Folder
import ru.x5.food.R
import ui2.AppTheme

/**
 * Empty state of the favourite materials: a title, the empty-favourites picture and a hint
 * (EmptyFavoritesKt.java draws the same in compiled form). Texts GUESS.
 */
@Composable
fun MaterialsEmptyView(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().testTag("EmptyFavorites"), horizontalAlignment = Alignment.CenterHorizontally) {
        StyledText(text = stringResource(R.string.favorites_empty_title), style = AppTheme.typography.title, textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
        AsyncImage(modifier = Modifier.size(120.dp), url = "pictures/static/ic_empty_favorite.png")
        StyledText(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.favorites_empty_text),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Header slots of the plain favourites list (PickerScreens, folders off), shown while it has no
 * materials: the favourites empty state for a fresh screen, the plain empty state otherwise
 * (ComposableSingletons.java's two lambdas).
 */
object FavoriteTabsSlots {
    val selectedHeader: @Composable () -> Unit = { MaterialsEmptyView() }
    val defaultHeader: @Composable () -> Unit = { DefaultEmptyView(Modifier) }
}

/** One folder row of the favourites folders tab: cover, title and material count; a tap calls [onClick]. */
@Composable
fun FolderItem(folder: Folder, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp).testTag("FolderItem"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(modifier = Modifier.size(64.dp).clip(RoundedCornerShape(12.dp)), url = folder.coverPath)
        Spacer(Modifier.width(16.dp))
        Column {
            StyledText(text = folder.title, style = AppTheme.typography.title, maxLines = 2)
            StyledText(text = folder.materialCount.toString(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}
