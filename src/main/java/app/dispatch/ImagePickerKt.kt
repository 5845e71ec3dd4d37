/*
 * Shows a bottom sheet with two buttons that return an image to the back stack entry whose route
 * is bsEntryTarget, storing its Uri text under picked_image_uri and then popping back to that
 * route. The gallery path launches the system photo picker for images and passes its Uri straight
 * to onImagePicked. The camera path creates a target Uri in pendingUri, shows a permission dialog
 * when camera access is missing, and sets launchPending. A LaunchedEffect then starts TakePicture
 * once both hold, and the result either delivers pendingUri or deletes the unused file.
 * pendingUri, showDialog and launchPending are the state these functions share, and the public
 * one-line functions only forward to private ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.buttons.LabeledButton
import app.navigation2.NavDispatcher
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.PermissionState
import icons.AppIcons
import ui.button3.IconSpec
import ui2.AppTheme
import xz.ContentTypeIds

/**
 * Each public function in this group forwards to one private function below, sometimes with its
 * arguments reordered.
 */
fun requestCameraPermission(holder: PermissionState, showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    denyCameraPermission(holder, showDialog)
}

fun takePhoto(context: Context, holder: PermissionState, showDialog: androidx.compose.runtime.MutableState<Boolean>, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    checkCameraPermission(context, holder, showDialog, pendingUri)
}

fun dismissPermissionDialog(showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    resetPendingFlag(showDialog)
}

fun deliverPickedUri(callback: (String) -> Unit, uri: Uri?) {
    invokeUriCallback(callback, uri)
}

fun finishImagePick(entry: NavBackStackEntry?, route: String, picked: String) {
    onImagePicked(entry, route, picked)
}

fun launchImagePicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
    configurePickRequest(launcher)
}

/**
 * handlePickResult takes callback, pendingUri, context and then the success flag, so the arguments
 * are reordered here.
 */
fun onPhotoCaptured(context: Context, callback: (String) -> Unit, z: Boolean, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    handlePickResult(callback, pendingUri, context, z)
}

/**
 * The two choices, gallery and camera, one labelled button each, in a column inset by 16dp.
 */
@Composable
private fun PickerLayout(onPickImage: () -> Unit, onTakePhoto: () -> Unit) {
        // One 16dp value serves both the side padding and the gap between the two buttons.
        val f1 = 16f
        val n1 = androidx.compose.ui.Alignment.Start
    Column(Modifier.fillMaxWidth().padding(horizontal = f1.dp), horizontalAlignment = n1) {
        val str = androidx.compose.ui.res.stringResource(ContentTypeIds.H)
        val iconSpec = IconSpec(AppIcons.imagePlaceholder)
        // Both buttons use the theme's button background for both the base and the floating
        // colors.
        val f2 = AppTheme.colors.buttonBackground
        val f3 = AppTheme.colors.buttonBackground
        val k = AppTheme.typography.button
        LabeledButton(text = str, baseColors = f2, floatingColors = f3, icon = iconSpec, textStyle = k, onClick = onPickImage)
        val a4 = androidx.compose.ui.Modifier
        Spacer(a4.height(f1.dp))
        val str2 = androidx.compose.ui.res.stringResource(ContentTypeIds.Q1)
        val iconSpec2 = IconSpec(AppIcons.camera)
        LabeledButton(text = str2, baseColors = f2, floatingColors = f3, icon = iconSpec2, textStyle = k, onClick = onTakePhoto)
        // A taller 24dp gap ends the column below the camera button.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Bottom sheet content that lets the user pick an image from the gallery or take one with the camera.
 */
@Composable
fun ImagePickerScreen(bsEntryTarget: String) {
    val composer = currentComposer
    run {
        val context = LocalContext.current
        // When the reference or its list is null, or no entry has the route bsEntryTarget, bsEntry
        // is null. A pick then only pops the back stack.
        val reference = NavDispatcher.currentBackStackList
        val list = reference?.get() as List<*>?
        val bsEntry = list?.firstOrNull { (it as NavBackStackEntry).destination.route == bsEntryTarget } as NavBackStackEntry?
        val empty = androidx.compose.runtime.Composer.Empty
        // Each rememberedValue call reads the next slot in order, and
        // rememberLauncherForActivityResult, rememberSaveable and the changed checks use slots in
        // between. This sequence must stay the same on every composition, so adding, removing or
        // reordering these calls changes which value each one gets.
        var resultValue = composer.rememberedValue()
        if (resultValue === empty) {
            // It is remembered without a key, so the lambda keeps the bsEntry found in the first
            // composition even if the back stack changes later.
            resultValue = { picked: String -> onImagePicked(bsEntry, bsEntryTarget, picked) }
            composer.updateRememberedValue(resultValue)
        }
        val onResult = resultValue as (String) -> Unit
        val pickContract = ActivityResultContracts.PickVisualMedia()
        var pickCallback = composer.rememberedValue()
        if (pickCallback === empty) {
            pickCallback = { uri: Uri? -> deliverPickedUri(onResult, uri) }
            composer.updateRememberedValue(pickCallback)
        }
        val pickLauncher = rememberLauncherForActivityResult(pickContract, pickCallback as (Uri?) -> Unit)
        // Saveable, so the capture target survives activity recreation while the camera app is
        // open.
        val pendingValue = rememberSaveable { mutableStateOf<Uri?>(null) }
        val pendingUri = pendingValue as androidx.compose.runtime.MutableState<Uri?>
        val permissionState = rememberPermissionState("android.permission.CAMERA")
        var dialogValue = composer.rememberedValue()
        if (dialogValue === empty) {
            dialogValue = mutableStateOf(false)
            composer.updateRememberedValue(dialogValue)
        }
        val showDialog = dialogValue as androidx.compose.runtime.MutableState<Boolean>
        val takePictureContract = ActivityResultContracts.TakePicture()
        // The photo callback is rebuilt when the context instance changes, because it passes
        // context on to deleteImageUri.
        val contextChanged = composer.changedInstance(context)
        var photoCallback = composer.rememberedValue()
        if (contextChanged || photoCallback === empty) {
            photoCallback = { success: Boolean -> onPhotoCaptured(context, onResult, success, pendingUri) }
            composer.updateRememberedValue(photoCallback)
        }
        val takePictureLauncher = rememberLauncherForActivityResult(takePictureContract, photoCallback as (Boolean) -> Unit)
        // Once the camera permission is granted, start the capture that was requested earlier
        val launchPending = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(permissionState.status.isGranted, launchPending.value) {
            if (permissionState.status.isGranted && launchPending.value) {
                // The request is consumed here, so each camera tap launches at most once.
                launchPending.value = false
                // If pendingUri holds no Uri, the flag is still cleared and nothing is launched.
                getPendingUri(pendingUri)?.let { takePictureLauncher.launch(it) }
            }
        }
        val booleanValue = showDialog.value
        var dismissValue = composer.rememberedValue()
        if (dismissValue === empty) {
            dismissValue = { dismissPermissionDialog(showDialog) }
            composer.updateRememberedValue(dismissValue)
        }
        val onDismiss = dismissValue as () -> Unit
        // Rebuilt when permissionState changes, so confirming requests the permission through the
        // current state holder.
        val permissionChanged = composer.changed(permissionState)
        var confirmValue = composer.rememberedValue()
        if (permissionChanged || confirmValue === empty) {
            confirmValue = { requestCameraPermission(permissionState, showDialog) }
            composer.updateRememberedValue(confirmValue)
        }
        // The dialog shows while booleanValue is true. Dismissing only hides it; confirming starts
        // the permission request and hides it.
        confirmDialog(booleanValue, onDismiss, confirmValue as () -> Unit)
        val launcherChanged = composer.changedInstance(pickLauncher)
        var pickValue = composer.rememberedValue()
        if (launcherChanged || pickValue === empty) {
            pickValue = { launchImagePicker(pickLauncher) }
            composer.updateRememberedValue(pickValue)
        }
        val onPickImage = pickValue as () -> Unit
        // Uses or rather than ||, so both changed checks run on every composition and each uses
        // its slot; short-circuiting would skip one and shift the slots after it.
        val photoChanged = composer.changedInstance(context) or composer.changed(permissionState)
        var photoValue = composer.rememberedValue()
        if (photoChanged || photoValue === empty) {
            // Tapping the camera button prepares a Uri, may show the dialog, then raises
            // launchPending. With permission already granted, the effect above launches the
            // capture at once; otherwise it waits for the grant.
            photoValue = {
                takePhoto(context, permissionState, showDialog, pendingUri)
                launchPending.value = true
            }
            composer.updateRememberedValue(photoValue)
        }
        PickerLayout(onPickImage, photoValue as () -> Unit)
    }
}

private fun onImagePicked(entry: NavBackStackEntry?, route: String, picked: String) {
    // A cancelled or empty pick arrives as the text null, from toString on a null Uri, so nothing
    // is stored. NavDispatcher.popBackStack(route) is still called in every case.
    if (picked != "null" && entry != null) {
        val handle = entry.savedStateHandle
        // The entry for route reads the result from its SavedStateHandle under this key.
        handle["picked_image_uri"] = picked.toString()
    }
    NavDispatcher.popBackStack(route)
}

private fun configurePickRequest(launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
    // Images only. The request of activity 1.8 takes no item limit or default tab (the newer
    // request also set maxItems to MediaStore.getPickImagesMaxLimit() where available).
    val pickRequestBuild = PickVisualMediaRequest.Builder()
    pickRequestBuild.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
    // The picker's answer reaches pickCallback in ImagePickerScreen as a Uri, or as null when the
    // user backs out.
    launcher.launch(pickRequestBuild.build())
}

private fun getPendingUri(pendingUri: androidx.compose.runtime.MutableState<Uri?>): Uri? {
    return pendingUri.value
}

private fun setPendingUri(pendingUri: androidx.compose.runtime.MutableState<Uri?>, value: Uri?) {
    pendingUri.value = value
}

/**
 * The capture target is created before the permission check, so a Uri is ready when the launch
 * effect fires. If createPhotoUri returns null, pendingUri keeps whatever it held.
 */
private fun checkCameraPermission(context: Context, holder: PermissionState, showDialog: androidx.compose.runtime.MutableState<Boolean>, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    val uriCreatePhotoUri = createPhotoUri(context)
    if (uriCreatePhotoUri != null) {
        setPendingUri(pendingUri, uriCreatePhotoUri)
    }
    // When permission is already granted, no dialog is shown. The launch comes from the launch
    // request effect in ImagePickerScreen.
    if (!holder.status.isGranted) {
        showDialog.value = true
    }
}

/**
 * Starts the system camera permission request and hides the dialog. A grant reaches the launch
 * effect through permissionState.status.
 */
private fun denyCameraPermission(holder: PermissionState, showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    holder.launchPermissionRequest()
    showDialog.value = false
}

/**
 * Hides the dialog only. launchPending stays true, so a later grant would still start the capture.
 */
private fun resetPendingFlag(showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    showDialog.value = false
}

/**
 * pendingUri is cleared before the outcome is handled, so the same capture's Uri is not reused.
 */
private fun handlePickResult(callback: (String) -> Unit, pendingUri: androidx.compose.runtime.MutableState<Uri?>, context: Context, z: Boolean) {
    val value = getPendingUri(pendingUri)
    setPendingUri(pendingUri, null)
    // On success the Uri text goes to the callback, and an empty pendingUri arrives there as the
    // text null. On failure the prepared file is deleted through deleteImageUri when a Uri
    // existed.
    if (z) {
        callback.invoke(value.toString())
    } else if (value != null) {
        deleteImageUri(context, value)
    }
}

/**
 * A null Uri, as the picker returns on cancel, becomes the text null, which onImagePicked treats
 * as no result.
 */
private fun invokeUriCallback(callback: (String) -> Unit, uri: Uri?) {
    callback.invoke(uri.toString())
}
