@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import androidx.compose.ui.materializeModifier
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.d1_2
import app.buttons.labeledButton
import app.navigation2.NavDispatcher
import ui.button3.IconSpec
import xz.ContentTypeIds

fun requestCameraPermission(holder: gd.g_2, showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    denyCameraPermission(holder, showDialog)
}

fun takePhoto(context: Context, holder: gd.g_2, showDialog: androidx.compose.runtime.MutableState<Boolean>, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    checkCameraPermission(context, holder, showDialog, pendingUri)
}

fun dismissPermissionDialog(showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    resetPendingFlag(showDialog)
}

fun deliverPickedUri(callback: (String) -> Unit, uri: Uri?) {
    invokeUriCallback(callback, uri)
}

fun restartPickerLayout(onPickImage: () -> Unit, onTakePhoto: () -> Unit, i1: Int, p: androidx.compose.runtime.Composer?, i2: Int) {
    invokePickerContent(onPickImage, onTakePhoto, i1, p, i2)
}

fun finishImagePick(entry: e9.j_2?, route: String, picked: String) {
    onImagePicked(entry, route, picked)
}

fun launchImagePicker(launcher: e.l<h.k_2>) {
    configurePickRequest(launcher)
}

fun onPhotoCaptured(context: Context, callback: (String) -> Unit, z: Boolean, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    handlePickResult(callback, pendingUri, context, z)
}

fun restartImagePickerScreen(s: String, i1: Int, p: androidx.compose.runtime.Composer?, i2: Int) {
    invokeImagePickerScreen(s, i1, p, i2)
}

/**
 * Bits 1-2 of i1 describe onPickImage (4 changed, 2 unchanged). Bits 4-5 describe onTakePhoto (32
 * changed, 16 unchanged). They are only computed here when the caller left them zero.
 */
private fun PickerLayout(onPickImage: () -> Unit, onTakePhoto: () -> Unit, p: androidx.compose.runtime.Composer?, i1: Int) {
    val composer = p as androidx.compose.runtime.Composer
    composer.startRestartGroup(1568533601)
    var i2 = i1
    if ((i1 and 6) == 0) {
        i2 = i1 or (if (composer.changedInstance(onPickImage)) 4 else 2)
    }
    var i3 = i2
    if ((i1 and 0x30) == 0) {
        i3 = i2 or (if (composer.changedInstance(onTakePhoto)) 32 else 16)
    }
    // The second argument is false only when both callbacks report unchanged: the bits under mask
    // 0x13 equal 18 (2 | 16) with the low bit clear.
    if (((i3 and 0x13) != 18 || !composer.skipping)) {
        val fillMaxWidth = h0.n2_2.a
        val f1 = 16f
        val q = h0.c_2.C(fillMaxWidth, f1, 0.0f, 2)
        val n1 = androidx.compose.ui.Alignment.Start
        val columnLayoutCreate = h0.a0_2.a(h0.n_2.c, n1, composer, 48)
        val keyHash = java.lang.composer.compoundKeyHash
        val compositionContextM = composer.currentCompositionLocalMap
        val modifier2C = composer.materializeModifier(q)
        androidx.compose.ui.node.ComposeUiNode.Companion.javaClass
        val b1 = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(b1)
        } else {
            composer.useNode()
        }
        j1.j_2.H(composer, columnLayoutCreate, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        j1.j_2.H(composer, compositionContextM, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        j1.j_2.w(composer, keyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash)
        j1.j_2.D(composer, x2.g_2.h)
        j1.j_2.H(composer, modifier2C, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val str = androidx.compose.ui.res.stringResource(ContentTypeIds.H)
        val icons = d10.a_2.a
        val iconSpec = IconSpec(icons.U())
        val theme = y10.a_2.a
        val themeKey = y10.a_2.b
        val f2 = theme.a(composer, themeKey).f()
        val f3 = theme.a(composer, themeKey).f()
        val k = theme.g(composer, themeKey).k()
        val i4 = IconSpec.DEFAULT_INDEX shl 12
        // Shifting left by 21 moves onPickImage's flag bits 1-3 to bits 22-24 (mask 0x1c00000),
        // the slot of labeledButton's eighth argument.
        labeledButton(null, str, f2, f3, iconSpec, null, k, onPickImage, composer, i4 or ((i3 shl 21) and 0x1c00000), 33)
        val a4 = androidx.compose.ui.Modifier
        androidx.compose.foundation.layout.Spacer(h0.n2_2.c(a4, f1))
        val str2 = androidx.compose.ui.res.stringResource(ContentTypeIds.Q1)
        val iconSpec2 = IconSpec(icons.s0())
        // onTakePhoto's flags sit at bits 4-6, so a shift of 18 lands them in the same bits 22-24.
        labeledButton(
            null, str2, theme.a(composer, themeKey).f(), theme.a(composer, themeKey).f(), iconSpec2, null,
            theme.g(composer, themeKey).k(), onTakePhoto, composer, i4 or ((i3 shl 18) and 0x1c00000), 33
        )
        FragmentUtils.addSpacer(a4, 24f, composer, true)
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScopeU = composer.endRestartGroup()
    if (recomposeScopeU != null) {
        // The restart lambda captures the original i1, so recomposition re-enters with the
        // caller's flags rather than the computed ones.
        recomposeScopeU.updateScope(ArgsFunction(onPickImage, onTakePhoto, i1, 0))
    }
}

/**
 * Bottom sheet content that lets the user pick an image from the gallery or take one with the camera.
 */
fun ImagePickerScreen(bsEntryTarget: String, p: androidx.compose.runtime.Composer?, i1: Int) {
    val composer = p as androidx.compose.runtime.Composer
    composer.startRestartGroup(-1601543193)
    var i2 = i1
    if ((i1 and 6) == 0) {
        i2 = (if (composer.changed(bsEntryTarget)) 4 else 2) or i1
    }
    if (((i2 and 3) != 2 || !composer.skipping)) {
        val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
        val reference = NavDispatcher.currentBackStackList
        // With no back stack or no matching entry, bsEntry stays null. A picked image is then not
        // stored, but the route is still popped.
        val list = reference?.get() as List<*>?
        val bsEntry = list?.firstOrNull { (it as e9.j_2).c.c.e as String? == bsEntryTarget } as e9.j_2?
        val empty = androidx.compose.runtime.Composer.Empty
        var resultValue = composer.rememberedValue()
        if (resultValue === empty) {
            resultValue = BaseEvent(bsEntry, bsEntryTarget, 0)
            composer.updateRememberedValue(resultValue)
        }
        val onResult = resultValue as (String) -> Unit
        val pickContract = d1_2(1)
        var pickCallback = composer.rememberedValue()
        if (pickCallback === empty) {
            pickCallback = UriRoute(0, onResult)
            composer.updateRememberedValue(pickCallback)
        }
        val pickLauncher = xv.c_2.P(pickContract, pickCallback as (Uri?) -> Unit, composer, 48)
        var pendingValue = composer.rememberedValue()
        if (pendingValue === empty) {
            pendingValue = j1.j_2.A(null)
            composer.updateRememberedValue(pendingValue)
        }
        val pendingUri = pendingValue as androidx.compose.runtime.MutableState<Uri?>
        val permissionState = yo.j0_2.c0("android.permission.CAMERA", composer, 6)
        var dialogValue = composer.rememberedValue()
        if (dialogValue === empty) {
            dialogValue = j1.j_2.A(false)
            composer.updateRememberedValue(dialogValue)
        }
        val showDialog = dialogValue as androidx.compose.runtime.MutableState<Boolean>
        val takePictureContract = d1_2(6)
        // photoCallback captures context, so it is rebuilt whenever context changes instead of
        // only on first composition.
        val contextChanged = composer.changedInstance(context)
        var photoCallback = composer.rememberedValue()
        if (contextChanged || photoCallback === empty) {
            photoCallback = ContextFlagFunction(onResult, pendingUri, context, 0)
            composer.updateRememberedValue(photoCallback)
        }
        val takePictureLauncher = xv.c_2.P(takePictureContract, photoCallback as (Boolean) -> Unit, composer, 0)
        // Once the camera permission is granted, start the capture that was requested earlier
        if (me.a_2.z(permissionState.b()) && getPendingUri(pendingUri) != null) {
            // handlePickResult clears pendingUri when the capture returns, which stops this branch
            // from launching again.
            val uri = getPendingUri(pendingUri)!!
            takePictureLauncher.b(uri)
        }
        val booleanValue = showDialog.value
        var dismissValue = composer.rememberedValue()
        if (dismissValue === empty) {
            dismissValue = ThunkSupplier(0, showDialog)
            composer.updateRememberedValue(dismissValue)
        }
        val onDismiss = dismissValue as () -> Unit
        val permissionChanged = composer.changed(permissionState)
        var confirmValue = composer.rememberedValue()
        if (permissionChanged || confirmValue === empty) {
            confirmValue = PairedSupplier(permissionState, showDialog, 0)
            composer.updateRememberedValue(confirmValue)
        }
        ConfirmDialogKt.confirmDialog(booleanValue, onDismiss, confirmValue as () -> Unit, composer, 48)
        val launcherChanged = composer.changedInstance(pickLauncher)
        var pickValue = composer.rememberedValue()
        if (launcherChanged || pickValue === empty) {
            pickValue = ThunkSupplier(2, pickLauncher)
            composer.updateRememberedValue(pickValue)
        }
        val onPickImage = pickValue as () -> Unit
        val photoChanged = composer.changedInstance(context) or composer.changed(permissionState)
        var photoValue = composer.rememberedValue()
        if (photoChanged || photoValue === empty) {
            photoValue = TaskDispatcher(context, permissionState, showDialog, pendingUri, 0)
            composer.updateRememberedValue(photoValue)
        }
        PickerLayout(onPickImage, photoValue as () -> Unit, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScopeU = composer.endRestartGroup()
    if (recomposeScopeU != null) {
        recomposeScopeU.updateScope(StringIntLambda2(bsEntryTarget, i1, 0))
    }
}

private fun onImagePicked(entry: e9.j_2?, route: String, picked: String) {
    // The comparison is with the string "null" because callers pass uri.toString(), which yields
    // "null" for a null Uri, for example a cancelled gallery pick.
    if (picked != "null" && entry != null) {
        val handle = entry.a()
        if (handle != null) {
            handle.c(picked.toString(), "picked_image_uri")
        }
    }
    // The back stack is popped whether or not a result was stored.
    NavDispatcher.popBackStack(route)
}

private fun configurePickRequest(launcher: e.l<h.k_2>) {
    val sdkInt = Build.VERSION.SDK_INT
    // The picker's item limit is only available on API 33+ or with SDK extension 2+
    val maxItems = if (sdkInt >= 33 || (sdkInt >= 30 && ab.d_2.y() >= 2)) MediaStore.getPickImagesMaxLimit() else Integer.MAX_VALUE
    if (sdkInt >= 33 || (sdkInt >= 30 && ab.d_2.y() >= 2)) {
        MediaStore.getPickImagesMaxLimit()
    }
    val pickRequestBuild = h.k_2()
    pickRequestBuild.a = i.c_2.a
    if (sdkInt >= 33 || (sdkInt >= 30 && ab.d_2.y() >= 2)) {
        MediaStore.getPickImagesMaxLimit()
    }
    pickRequestBuild.a = i.d_2.a
    pickRequestBuild.b = maxItems
    pickRequestBuild.c = i.b_2.a
    launcher.b(pickRequestBuild)
}

private fun getPendingUri(pendingUri: androidx.compose.runtime.MutableState<Uri?>): Uri? {
    return pendingUri.value
}

private fun setPendingUri(pendingUri: androidx.compose.runtime.MutableState<Uri?>, value: Uri?) {
    pendingUri.value = value
}

private fun checkCameraPermission(context: Context, holder: gd.h_2, showDialog: androidx.compose.runtime.MutableState<Boolean>, pendingUri: androidx.compose.runtime.MutableState<Uri?>) {
    // A null file Uri keeps whatever Uri was already pending.
    val uriCreatePhotoUri = PhotoFileStore.createPhotoUri(context)
    if (uriCreatePhotoUri != null) {
        setPendingUri(pendingUri, uriCreatePhotoUri)
    }
    // When permission is already granted, no dialog is shown. The launch comes from the pendingUri
    // check in ImagePickerScreen.
    if (!me.a_2.z((holder as gd.g_2).b())) {
        showDialog.value = true
    }
}

private fun denyCameraPermission(holder: gd.h_2, showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    (holder as gd.g_2).c()
    showDialog.value = false
}

private fun resetPendingFlag(showDialog: androidx.compose.runtime.MutableState<Boolean>) {
    showDialog.value = false
}

/**
 * pendingUri is cleared before the outcome is handled, so the launch check in ImagePickerScreen
 * cannot fire again for the same capture.
 */
private fun handlePickResult(callback: (String) -> Unit, pendingUri: androidx.compose.runtime.MutableState<Uri?>, context: Context, z: Boolean) {
    val value = getPendingUri(pendingUri)
    setPendingUri(pendingUri, null)
    // On success a null pending Uri is delivered as "null", which onImagePicked treats as no
    // image.
    if (z) {
        callback.invoke(value.toString())
    } else if (value != null) {
        // A failed or cancelled capture deletes the file created for it in checkCameraPermission.
        PhotoFileStore.deleteImageUri(context, value)
    }
}

private fun invokePickerContent(onPickImage: () -> Unit, onTakePhoto: () -> Unit, i: Int, p: androidx.compose.runtime.Composer?, i2: Int) {
    PickerLayout(onPickImage, onTakePhoto, p, androidx.compose.runtime.updateChangedFlags(i or 1))
}

private fun invokeImagePickerScreen(s: String, i: Int, p: androidx.compose.runtime.Composer?, i2: Int) {
    ImagePickerScreen(s, p, androidx.compose.runtime.updateChangedFlags(i or 1))
}

private fun invokeUriCallback(callback: (String) -> Unit, uri: Uri?) {
    callback.invoke(uri.toString())
}
