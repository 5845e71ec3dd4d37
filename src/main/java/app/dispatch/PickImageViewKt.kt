/*
 * Shows an image picker with two tabs: a three-column grid of every image from MediaStoreQuery,
 * led by a camera button, and a list of albums. A chosen image's Uri string is written under
 * "picked_image_uri" into the saved state of the back stack entry whose route equals
 * bsEntryTarget, and the stack is then popped back to that entry. Taking a photo is split into
 * steps that share pickedUri state. The camera button stores a new photo Uri, a permission dialog
 * may run, and an effect starts the camera once both a Uri and the camera permission are present.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.AppIcons
import coil3.compose.AsyncImage
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui.modifier.appShadow
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun pickImage(bsEntryTarget: String) {
    val ctx = LocalContext.current
    // Looks up the target entry on each composition. If no entry matches, entry is null and the
    // result is not stored, though the pop in forwardUriPicked still runs.
    val entry = NavDispatcher.currentBackStackList?.get()?.find {
        it.destination.route == bsEntryTarget
    }
    // Remembered without keys, so the lambda keeps the entry found in the first composition.
    val forwardUriPicked = remember {
        { uri: String ->
            entry?.savedStateHandle?.set("picked_image_uri", uri)
            NavDispatcher.popBackStack(bsEntryTarget)
        }
    }
    // Holds the photo Uri waiting for the camera. It is saveable so a pending capture survives
    // recreation, and it is passed down as state so the camera button can set it.
    val pickedUriState = rememberSaveable { mutableStateOf<Uri?>(null) }
    var pickedUri by pickedUriState
    // Saved across recreation so the effect does not start the camera a second time for the same
    // Uri while a capture is in flight.
    var cameraLaunched by rememberSaveable { mutableStateOf(false) }
    val perm = rememberPermissionState("android.permission.CAMERA")
    val showCamConfirm = remember { mutableStateOf(false) }
    // On return, the pending Uri and the flag are cleared before handling, so a later press can
    // start a new capture. A successful shot forwards the Uri as the pick. A cancelled or failed
    // one has its prepared file removed through deleteImageUri.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pickedUri
        pickedUri = null
        cameraLaunched = false
        if (success) {
            forwardUriPicked(uri.toString())
        } else if (uri != null) {
            deleteImageUri(ctx, uri)
        }
    }
    // A photo file was prepared and the camera may be used: start the camera for it.
    LaunchedEffect(perm.status.isGranted, pickedUri) {
        val uri = pickedUri
        // Example: the user taps the camera without permission, so pickedUri is set but nothing
        // starts. After the user grants permission, the status key changes, the effect reruns and
        // the camera launches. cameraLaunched stops a rerun from launching it twice.
        if (perm.status.isGranted && uri != null && !cameraLaunched) {
            cameraLaunched = true
            cameraLauncher.launch(uri)
        }
    }
    // Confirming asks the system for the camera permission, and the dialog is hidden whether or
    // not the request is then granted.
    confirmDialog(
        isVisible = showCamConfirm.value,
        onDismiss = { showCamConfirm.value = false },
        onConfirm = {
            perm.launchPermissionRequest()
            showCamConfirm.value = false
        },
    )
    Scaffold(
        modifier = Modifier.withTestTag("Gallery"),
        topBar = PickImageDefaults.topBar,
        backgroundColor = AppTheme.colors.background,
    ) {
        pickImageContent(ctx, perm, showCamConfirm, forwardUriPicked, pickedUriState, bsEntryTarget)
    }
}

@Composable
private fun pickImageContent(
    ctx: Context,
    perm: PermissionState,
    showCamConfirm: MutableState<Boolean>,
    forwardUriPicked: (String) -> Unit,
    pickedUri: MutableState<Uri?>,
    bsEntryTarget: String,
) {
    // Both queries run once while this content stays composed, and their results are kept as
    // immutable lists.
    val allImageUris = remember { MediaStoreQuery.queryAllImageUris(ctx).toImmutableList() }
    val albums = remember { MediaStoreQuery.queryAlbums(ctx).toImmutableList() }
    tabPager(
        fAll = {
            photoGridLazy(
                allImageUris,
                onPhotoCreated = { pickedUri.value = it },
                hasCameraPermission = perm.status.isGranted,
                showCamConfirm = showCamConfirm,
                confirmPick = forwardUriPicked,
            )
        },
        fAlbums = { albumsSection(albums, bsEntryTarget) },
    )
}

@Composable
private fun tabPager(
    fAll: @Composable () -> Unit = PickImageDefaults.allTabContent,
    fAlbums: @Composable () -> Unit = PickImageDefaults.albumsTabContent,
) {
    // There is one page per PickImageTab entry. Pages are matched to content by enum ordinal
    // below, so a page with no branch renders nothing.
    val pagerState = rememberPagerState { PickImageTab.entries.size }
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize()) {
        // The indicator is placed from the tab at the pager's current page, so swiping and tapping
        // both move it.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.primary)
                .appShadow(AppTheme.shadows.small),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = AppTheme.colors.indicator,
                )
            },
        ) { tabButtons(pagerState, coroutineScope) }
        HorizontalPager(state = pagerState) { page ->
            when (page) {
                PickImageTab.ALL.ordinal -> fAll()
                PickImageTab.ALBUMS.ordinal -> fAlbums()
            }
        }
    }
}

@Composable
private fun tabButtons(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
) {
    // Tab i scrolls the pager to page i, which relies on the tab order matching the enum order the
    // pager uses.
    PickImageTab.entries.forEachIndexed { i, title ->
        Tab(
            selected = pagerState.currentPage == i,
            onClick = { scrollToPage(coroutineScope, pagerState, i) },
            modifier = Modifier.background(AppTheme.colors.accent),
            text = { tabTitle(title) },
        )
    }
}

private fun scrollToPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    page: Int,
) {
    // scrollToPageCoroutine suspends, so it is launched in the composition's scope rather than run
    // directly in the click callback.
    coroutineScope.launch { scrollToPageCoroutine(pagerState, page) }
}

@Composable
private fun tabTitle(title: PickImageTab) {
    AppText(text = stringResource(title.titleRes), style = AppTheme.typography.label)
}

@Composable
private fun photoGridLazy(
    allImageUris: ImmutableList<Uri>,
    onPhotoCreated: (Uri) -> Unit,
    hasCameraPermission: Boolean,
    showCamConfirm: MutableState<Boolean>,
    confirmPick: (String) -> Unit = {},
) {
    // Item 0 is the camera button, so photo n sits at grid position n+1. With three columns,
    // photos 0 and 1 fill the first row and photo 2 starts the second.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        item { drawCameraButton(onPhotoCreated, hasCameraPermission, showCamConfirm) }
        items(allImageUris.size) { index -> drawPhotoItem(allImageUris, confirmPick, index) }
    }
}

@Composable
private fun drawCameraButton(
    onPhotoCreated: (Uri) -> Unit,
    hasCameraPermission: Boolean,
    showCamConfirm: MutableState<Boolean>,
) {
    val context = LocalContext.current
    Image(
        painter = painterResource(AppIcons.camera),
        contentDescription = "",
        modifier = Modifier
            .padding(top = 12.dp)
            .aspectRatio(1f)
            .background(AppTheme.colors.buttonBackground, RoundedCornerShape(4.dp))
            .clickable { handleCameraResult(context, onPhotoCreated, hasCameraPermission, showCamConfirm) }
            .withTestTag("TakePhotoBtn"),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(AppTheme.colors.accent),
    )
}

private fun handleCameraResult(
    context: Context,
    onPhotoCreated: (Uri) -> Unit,
    hasCameraPermission: Boolean,
    showCamConfirm: MutableState<Boolean>,
) {
    // Prepares the target file first. If createPhotoUri returns null, nothing is stored and the
    // camera never starts. Without permission, the dialog is shown and the stored Uri waits until
    // permission arrives.
    createPhotoUri(context)?.let { onPhotoCreated(it) }
    if (!hasCameraPermission) showCamConfirm.value = true
}

@Composable
private fun drawPhotoItem(
    allImageUris: ImmutableList<Uri>,
    confirmPick: (String) -> Unit,
    index: Int,
) {
    val uri = allImageUris[index]
    // The first two photos share the top row with the camera button and get the same top padding.
    val topPadding = if (index != 0 && index != 1) 0.dp else 12.dp
    // Clicking forwards this Uri string as the final pick, which leaves the picker.
    AsyncImage(
        modifier = Modifier
            .padding(top = topPadding)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(4.dp))
            .clickable { confirmPick(uri.toString()) },
        model = uri,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun albumsSection(
    albums: ImmutableList<Album>,
    bsEntryTarget: String,
) {
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("Albums")) {
        // The header is the first item, followed by one card item per album in query order.
        item(content = PickImageDefaults.albumsHeader)
        for (album in albums) {
            item { drawAlbumCard(album, bsEntryTarget) }
        }
    }
}

@Composable
private fun drawAlbumCard(
    album: Album,
    bsEntryTarget: String,
) {
    // Tapping a card opens the album's image screen and passes bsEntryTarget along in the route.
    Row(modifier = Modifier.clickable { openAlbum(album, bsEntryTarget) }) {
        AsyncImage(
            modifier = Modifier.clip(RoundedCornerShape(4.dp)).size(64.dp),
            model = album.cover,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically)) {
            AppText(
                text = album.title,
                style = AppTheme.typography.title,
                maxLines = 1,
                color = AppTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
            )
            AppText(
                text = album.count.toString(),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.primary,
            )
        }
    }
    // This spacer follows each card inside the same lazy item, giving 16 dp between cards and
    // after the last one.
    Spacer(Modifier.height(16.dp))
}

private fun openAlbum(album: Album, bsEntryTarget: String) {
    // The route identifies the album by its title.
    NavDispatcher.navigate(Route.AlbumImages.buildPath(album.title, bsEntryTarget))
}
