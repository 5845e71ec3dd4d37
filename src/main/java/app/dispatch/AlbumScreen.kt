package app.dispatch

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import app.navigation2.NavDispatcher
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

/**
 * The images of one gallery album (AlbumSheet), in source form (AlbumScreenKt is the compiled
 * form of the same screen and stays out of the build): three columns, the first row with a top
 * gap; a tap hands the image back to the bsEntryTarget entry as "picked_image_uri" and pops back
 * to it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun albumScreen(albumName: String, images: ImmutableList<Uri>, bsEntryTarget: String) {
    val entry = NavDispatcher.currentBackStackList?.get()?.firstOrNull { it.destination.route == bsEntryTarget }
    Scaffold(
        topBar = { AppBar(title = albumName, onBack = { NavDispatcher.popBackStack() }) },
        backgroundColor = AppTheme.colors.background,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            items(images.size) { index ->
                val uri = images[index]
                AsyncImage(
                    model = uri.toString(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(top = if (index < 3) 12.dp else 0.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            // Without the entry nothing is handed back, but the pop still happens.
                            entry?.savedStateHandle?.set("picked_image_uri", uri.toString())
                            NavDispatcher.popBackStack(bsEntryTarget)
                        },
                )
            }
        }
    }
}
