package ui.photo

import app.graphics.i_2
import app.ui.p4_2
import app.ui.q0_2
import app.ui.u4_2
import colors.ThemeColors
import common.CommonStrings
import alertdialog.AlertDialogComposables
import e2.c0_2
import app.ui.core.a0_2
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.t_2
import icons.AppIcons
import app.imageloader2.AsyncImageKt
import imageupload.ImageUploadStrings
import app.core.g1_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import app.resize.ResizeMode
import ru.x5.image_upload.UploadFailure
import ru.x5.image_upload.UploadState
import brush.style.k_2
import testtag.TestTagModifier
import app.ui.components3.StyledTextKt
import theme.AppTheme
import app.combinators.c_2
import app.combinators.n_2
import app.combinators.q_2
import ui.layout.g_2
import z.d_2

// Round 32dp button with a tinted 24dp icon.
@Suppress("FunctionName")
private fun ActionButton(
    modifier: q_2,
    icon: Int,
    onClick: () -> Unit,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as u_2
    impl.g0(219802402)
    // Bit 0 of defaults marks modifier as omitted. Slot 0 is then forced to 6 and n_2.a is used.
    // defaults is passed back unchanged, so the call on scope.d substitutes n_2.a again.
    val modifierDefault = defaults and 1
    var dirty: Int
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Each parameter owns three bits of dirty: modifier 1-3, icon 4-6, onClick 7-9. A slot is
    // probed only when changed leaves its low two bits at 0. A true probe stores the larger value
    // (4, 32, 256) and a false one the smaller (2, 16, 128).
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.e(icon)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.i(onClick)) 256 else 128
    }
    // 0x93 keeps bit 0 and the low pair of each slot. The second argument is false only for
    // 2|16|128 = 146, with every slot at its smaller value. In that case only impl.X() runs.
    if (impl.U(dirty and 1, dirty and 0x93 != 146)) {
        val companion = n_2.a
        if (modifierDefault != 0) {
            actualModifier = companion
        }
        val buttonSize = 32f
        val shaped = i_2.b(n2_2.k(actualModifier, buttonSize, buttonSize), p0.f_2.a(12))
        // A new click lambda goes to p0 only when the onClick slot reads 256 or P() returns o_2.a.
        // Otherwise the lambda P() returns is reused.
        val onClickChanged = dirty and 0x380 == 256
        var clickHandler = impl.P()
        if (onClickChanged || clickHandler === o_2.a) {
            clickHandler = { onClick() }
            impl.p0(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = b0.p_2.n(shaped, false, null, clickHandler as () -> Unit, 15)
        val background = b0.p_2.h(clickable, ThemeColors.overlayBackground, c0_2.b)
        val measurePolicy = t_2.d(c_2.f, false)
        val keyHash = java.lang.Long.hashCode(impl.T)
        val localMap = impl.m()
        val materialized = x1.a_2.c(impl, background)
        val factory = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.s0()
        }
        j_2.H(impl, measurePolicy, g_2.f)
        j_2.H(impl, localMap, g_2.e)
        j_2.w(impl, keyHash, g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, materialized, g_2.d)
        val iconSize = 24f
        val iconModifier = n2_2.k(companion, iconSize, iconSize)
        val tint = ThemeColors.overlayContent
        val colorFilter = e2.n_2(tint, 5)
        // dirty shr 3 and 0xe moves the icon slot down to slot 0 for the painter.
        b0.p_2.c(
            com.bumptech.glide.c_2.o0(icon, impl, dirty shr 3 and 0xe),
            null,
            iconModifier,
            null,
            null,
            0.0f,
            colorFilter,
            impl,
            440,
            56
        )
        impl.r(true)
    } else {
        impl.X()
    }
    // The call stored in scope.d reuses the same arguments with bit 0 set in changed.
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            ActionButton(actualModifier, icon, onClick, nextComposer, j_2.K(changed or 1), defaults)
        }
    }
}

/**
 * Idle shows only placeholder. Every other state draws the image from photo.imageUrl and lays
 * PhotoUploadContent over it in the same box.
 */
@Suppress("FunctionName")
fun PhotoUploadItem(
    modifier: q_2,
    photo: UploadState,
    placeholder: (p_2, Int) -> Unit,
    onPickPhotoClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as u_2
    impl.g0(-2008372306)
    val modifierDefault = defaults and 1
    var dirty: Int
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Seven three-bit slots: modifier 1-3, photo 4-6, placeholder 7-9, onPickPhotoClick 10-12,
    // onDeletePhotoClick 13-15, onCancelClick 16-18, onRepeatUploadClick 19-21. photo is probed
    // with g and the lambdas with i.
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.g(photo)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.i(placeholder)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (impl.i(onPickPhotoClick)) 2048 else 1024
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or if (impl.i(onDeletePhotoClick)) 16384 else 8192
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or if (impl.i(onCancelClick)) 131072 else 65536
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or if (impl.i(onRepeatUploadClick)) 1048576 else 524288
    }
    // 0x92493 keeps bit 0 and the low pair of each of the seven slots. The test fails only for
    // 599186 = 2+16+128+1024+8192+65536+524288, which is every slot at its smaller value with bit
    // 0 clear. Only impl.X() runs then.
    if (impl.U(dirty and 1, dirty and 0x92493 != 599186)) {
        val companion = n_2.a
        if (modifierDefault != 0) {
            actualModifier = companion
        }
        if (photo is UploadState.Idle) {
            impl.e0(1770331031)
            // dirty shr 6 and 0xe brings the placeholder slot (bits 7-9) down to slot 0.
            q0_2.q(dirty shr 6 and 0xe, placeholder, impl, false)
        } else {
            impl.e0(1770385560)
            val measurePolicy = t_2.d(c_2.f, false)
            val keyHash = java.lang.Long.hashCode(impl.T)
            val localMap = impl.m()
            val materialized = x1.a_2.c(impl, actualModifier)
            val factory = g_2.b
            impl.i0()
            if (impl.S) {
                impl.l(factory)
            } else {
                impl.s0()
            }
            j_2.H(impl, measurePolicy, g_2.f)
            j_2.H(impl, localMap, g_2.e)
            j_2.w(impl, keyHash, g_2.g)
            j_2.D(impl, g_2.h)
            j_2.H(impl, materialized, g_2.d)
            val imageModifier = TestTagModifier.testTag(i_2.b(companion, p0.f_2.a(16)), "Image")
            val imageUrl = photo.imageUrl
            val resizeMode = ResizeMode.FILL
            AsyncImageKt.asyncImage(
                imageModifier,
                imageUrl,
                null,
                v2.g_2.a,
                0,
                0L,
                null,
                null,
                resizeMode,
                null,
                null,
                null,
                null,
                0,
                impl,
                100666368,
                0,
                16116
            )
            val shifted = dirty shr 6
            // The flags are re-packed into PhotoUploadContent's slot order. photo moves from bits
            // 4-6 to 1-3 (shr 3), onCancel from 16-18 to 4-6 (shr 12), onDelete from 13-15 to 7-9
            // (shr 6), onPick stays at 10-12, and onRepeat moves from 19-21 to 13-15 (shr 6).
            PhotoUploadContent(
                photo,
                onCancelClick,
                onDeletePhotoClick,
                onPickPhotoClick,
                onRepeatUploadClick,
                impl,
                (dirty and 0x1c00) or
                    ((dirty shr 3 and 0xe) or (dirty shr 12 and 0x70) or (shifted and 0x380)) or
                    (0xe000 and shifted)
            )
            // r(true) pairs with the i0 call of this box, and r(false) with this branch's e0.
            impl.r(true)
            impl.r(false)
        }
    } else {
        impl.X()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            PhotoUploadItem(
                actualModifier,
                photo,
                placeholder,
                onPickPhotoClick,
                onDeletePhotoClick,
                onCancelClick,
                onRepeatUploadClick,
                nextComposer,
                j_2.K(changed or 1),
                defaults
            )
        }
    }
}

@Suppress("FunctionName")
private fun UploadProgress(
    progress: UploadState.Progress,
    onCancelClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    val impl = composer as u_2
    impl.g0(765014948)
    val firstDirty = if (changed and 6 == 0) {
        (if (impl.g(progress)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if (changed and 0x30 == 0) {
        firstDirty or if (impl.i(onCancelClick)) 32 else 16
    } else {
        firstDirty
    }
    // The mask covers bit 0 and two slots. 18 = 2+16 means both slots are at their smaller value.
    if (impl.U(dirty and 1, dirty and 0x13 != 18)) {
        t_2.a(
            b0.p_2.h(n2_2.c, AppTheme.colors(impl, AppTheme.changedFlags).overlay, p0.f_2.a(16)),
            impl,
            0
        )
        val animatedProgress = (d_2.b(progress.progress, p4_2.b, null, impl, 0, 28).value as Number).toFloat()
        val target = progress.progress
        val companion = n_2.a
        // This is an exact float comparison. Only 0.0f takes the u4_2.b path, which gets no
        // progress value. Even 0.001f passes animatedProgress to u4_2.a.
        if (target == 0.0f) {
            impl.e0(1464275403)
            u4_2.b(n2_2.j(companion, 42f), ThemeColors.overlayContent, 3f, 0L, 0, impl, 390, 24)
            impl.r(false)
        } else {
            impl.e0(1464469618)
            u4_2.a(animatedProgress, n2_2.j(companion, 42f), ThemeColors.overlayContent, 3f, 0L, impl, 3120)
            impl.r(false)
        }
        val buttonModifier = n2_2.j(companion, 24f)
        // 32 is the larger value of the onCancelClick slot (bits 4-6).
        val onCancelChanged = dirty and 0x70 == 32
        var clickHandler = impl.P()
        if (onCancelChanged || clickHandler === o_2.a) {
            clickHandler = { onCancelClick() }
            impl.p0(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = b0.p_2.n(buttonModifier, false, null, clickHandler as () -> Unit, 15)
        val painter = com.bumptech.glide.c_2.o0(AppIcons.close, impl, 0)
        val tint = ThemeColors.overlayContent
        b0.p_2.c(painter, null, clickable, null, null, 0.0f, e2.n_2(tint, 5), impl, 56, 56)
    } else {
        impl.X()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            UploadProgress(progress, onCancelClick, nextComposer, j_2.K(changed or 1))
        }
    }
}

@Suppress("FunctionName")
private fun PhotoActionRow(
    onDeleteClick: () -> Unit,
    onChangeClick: () -> Unit,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as u_2
    impl.g0(751271616)
    // Bit 1 of defaults stands for onDeleteClick and bit 2 for onChangeClick. An omitted one gets
    // slot value 6 or 0x30 and is replaced below by a do-nothing lambda, stored once with p0.
    val deleteDefault = defaults and 1
    var dirty: Int
    var deleteClick = onDeleteClick
    if (deleteDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = changed or if (impl.i(onDeleteClick)) 4 else 2
    } else {
        dirty = changed
    }
    val changeDefault = defaults and 2
    var changeClick = onChangeClick
    if (changeDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.i(onChangeClick)) 32 else 16
    }
    if (impl.U(dirty and 1, dirty and 0x13 != 18)) {
        val empty = o_2.a
        if (deleteDefault != 0) {
            var remembered = impl.P()
            if (remembered === empty) {
                remembered = {}
                impl.p0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            deleteClick = remembered as () -> Unit
        }
        if (changeDefault != 0) {
            var remembered = impl.P()
            if (remembered === empty) {
                remembered = {}
                impl.p0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            changeClick = remembered as () -> Unit
        }
        val fillMax = n2_2.c
        val boxPolicy = t_2.d(c_2.b, false)
        val keyHash = java.lang.Long.hashCode(impl.T)
        val localMap = impl.m()
        val materialized = x1.a_2.c(impl, fillMax)
        val factory = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.s0()
        }
        val setPolicy = g_2.f
        j_2.H(impl, boxPolicy, setPolicy)
        val setLocals = g_2.e
        j_2.H(impl, localMap, setLocals)
        val setKeyHash = g_2.g
        j_2.w(impl, keyHash, setKeyHash)
        val updateKeyHash = g_2.h
        j_2.D(impl, updateKeyHash)
        val setModifier = g_2.d
        j_2.H(impl, materialized, setModifier)
        val fillWidth = n2_2.a
        val rowPolicy = h2_2.a(h0.n_2.b, c_2.k, impl, 6)
        val rowKeyHash = java.lang.Long.hashCode(impl.T)
        val rowLocalMap = impl.m()
        val rowModifier = x1.a_2.c(impl, fillWidth)
        impl.i0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.s0()
        }
        j_2.H(impl, rowPolicy, setPolicy)
        j_2.H(impl, rowLocalMap, setLocals)
        j_2.w(impl, rowKeyHash, setKeyHash)
        j_2.D(impl, updateKeyHash)
        j_2.H(impl, rowModifier, setModifier)
        val padding = 16f
        val companion = n_2.a
        val changeModifier = TestTagModifier.testTag(h0.c_2.E(companion, 0.0f, padding, padding, 0.0f, 9), "ChangePhoto")
        val icons = AppIcons
        // changeClick sits in bits 4-6, and shl 3 puts it in ActionButton's onClick slot (7-9).
        // The modifier slot is fixed at 6, and the icon slot is left 0, so the icon is always
        // probed.
        ActionButton(changeModifier, icons.changePhoto, changeClick, impl, (dirty shl 3 and 0x380) or 6, 0)
        // deleteClick sits in bits 1-3, so shl 6 lands it in bits 7-9.
        ActionButton(
            TestTagModifier.testTag(h0.c_2.E(companion, 0.0f, padding, padding, 0.0f, 9), "DeletePhoto"),
            icons.deletePhoto,
            deleteClick,
            impl,
            (dirty shl 6 and 0x380) or 6,
            0
        )
        // These two calls close the row and then the box, matching the two i0 calls.
        impl.r(true)
        impl.r(true)
    } else {
        impl.X()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            PhotoActionRow(deleteClick, changeClick, nextComposer, j_2.K(changed or 1), defaults)
        }
    }
}

/**
 * Slots: photo 1-3, onCancelClick 4-6, onDeletePhotoClick 7-9, onPickPhotoClick 10-12,
 * onRepeatUploadClick 13-15. Only Progress, Failed and Uploaded draw anything.
 */
@Suppress("FunctionName")
private fun PhotoUploadContent(
    photo: UploadState,
    onCancelClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onPickPhotoClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    val impl = composer as u_2
    impl.g0(1225504231)
    var dirty = if (changed and 6 == 0) {
        (if (impl.g(photo)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.i(onCancelClick)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.i(onDeletePhotoClick)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (impl.i(onPickPhotoClick)) 2048 else 1024
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or if (impl.i(onRepeatUploadClick)) 16384 else 8192
    }
    // 9362 = 2+16+128+1024+8192.
    if (impl.U(dirty and 1, dirty and 0x2493 != 9362)) {
        if (photo is UploadState.Progress) {
            impl.e0(1774772639)
            UploadProgress(photo, onCancelClick, impl, dirty and 0x7e)
            impl.r(false)
        } else if (photo is UploadState.Failed) {
            impl.e0(1774896980)
            t_2.a(
                b0.p_2.h(n2_2.c, AppTheme.colors(impl, AppTheme.changedFlags).overlay, p0.f_2.a(16)),
                impl,
                0
            )
            val shifted = dirty shr 6
            // shr 6 brings the onDelete and onPick slots to 0 and 1, the order PhotoActionRow
            // takes. Here delete calls onDeletePhotoClick with no dialog.
            PhotoActionRow(onDeletePhotoClick, onPickPhotoClick, impl, shifted and 0x7e, 0)
            val failure = photo.failure
            // PayloadTooLarge offers picking another photo instead of a retry.
            if (failure == UploadFailure.PayloadTooLarge) {
                impl.e0(1775195944)
                // The onPick slot (10-12) shr 3 lands in MessageText's onActionClick slot (7-9).
                MessageText(
                    com.bumptech.glide.d_2.x0(impl, ImageUploadStrings.tooLargeTitle),
                    com.bumptech.glide.d_2.x0(impl, ImageUploadStrings.tooLargeAction),
                    onPickPhotoClick,
                    impl,
                    dirty shr 3 and 0x380
                )
                impl.r(false)
            } else {
                // Any failure other than these two reaches the throw.
                if (failure != UploadFailure.GenericFailure) {
                    throw q0_2.g(impl, 888546784, false)
                }
                impl.e0(1775541067)
                // The onRepeat slot (13-15) shr 6 lands in bits 7-9.
                MessageText(
                    com.bumptech.glide.d_2.x0(impl, ImageUploadStrings.uploadErrorTitle),
                    com.bumptech.glide.d_2.x0(impl, CommonStrings.retry),
                    onRepeatUploadClick,
                    impl,
                    shifted and 0x380
                )
                impl.r(false)
            }
            impl.r(false)
        } else if (photo is UploadState.Uploaded) {
            impl.e0(1775921127)
            // showDialog is made once with false and then reused. onDismiss and onShowDialog
            // capture only it, so they are built once.
            var remembered = impl.P()
            val empty = o_2.a
            if (remembered === empty) {
                remembered = j_2.A(false)
                impl.p0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val showDialog = remembered as g1_2<Boolean>
            val companion = n_2.a
            val alertModifier = TestTagModifier.testTag(companion, "DeletePhotoAlert")
            val confirmModifier = TestTagModifier.testTag(companion, "DeletePhotoConfirmBtn")
            val dismissModifier = TestTagModifier.testTag(companion, "DeletePhotoDismissBtn")
            val text = com.bumptech.glide.d_2.x0(impl, ImageUploadStrings.deletePhotoQuestion)
            val dismissLabel = com.bumptech.glide.d_2.x0(impl, CommonStrings.dismissButton)
            val buttonColor = AppTheme.colors(impl, AppTheme.changedFlags).dialogButton
            val confirmLabel = com.bumptech.glide.d_2.x0(impl, CommonStrings.confirmButton)
            val visible = showDialog.value
            var onDismiss = impl.P()
            if (onDismiss === empty) {
                onDismiss = { showDialog.value = false }
                impl.p0(onDismiss)
            }
            // 256 means the onDeletePhotoClick slot probed true. onConfirm is then rebuilt so it
            // calls the current lambda.
            val onDeleteChanged = dirty and 0x380 == 256
            var onConfirm = impl.P()
            if (onDeleteChanged || onConfirm === empty) {
                onConfirm = { onDeletePhotoClick() }
                impl.p0(onConfirm)
            }
            @Suppress("UNCHECKED_CAST")
            AlertDialogComposables.alertDialog(
                alertModifier,
                confirmModifier,
                dismissModifier,
                null,
                text,
                visible,
                onDismiss as () -> Unit,
                onConfirm as () -> Unit,
                null,
                confirmLabel,
                dismissLabel,
                0L,
                buttonColor,
                impl,
                1573302,
                0,
                2312
            )
            var onShowDialog = impl.P()
            if (onShowDialog === empty) {
                onShowDialog = { showDialog.value = true }
                impl.p0(onShowDialog)
            }
            // In this branch delete opens the dialog instead of deleting, so slot 0 is fixed at 6.
            // onPick moves from 10-12 to 4-6.
            @Suppress("UNCHECKED_CAST")
            PhotoActionRow(onShowDialog as () -> Unit, onPickPhotoClick, impl, (dirty shr 6 and 0x70) or 6, 0)
            impl.r(false)
        } else {
            // PhotoUploadItem never sends Idle here, since it draws placeholder for it.
            impl.e0(1776819321)
            impl.r(false)
        }
    } else {
        impl.X()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            PhotoUploadContent(
                photo,
                onCancelClick,
                onDeletePhotoClick,
                onPickPhotoClick,
                onRepeatUploadClick,
                nextComposer,
                j_2.K(changed or 1)
            )
        }
    }
}

// Centered title with a clickable action text below it.
@Suppress("FunctionName")
private fun MessageText(
    title: String,
    action: String,
    onActionClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    val impl = composer as u_2
    impl.g0(-882046683)
    var dirty = if (changed and 6 == 0) {
        (if (impl.g(title)) 4 else 2) or changed
    } else {
        changed
    }
    // Slots: title 1-3, action 4-6, onActionClick 7-9. Both strings are probed with g.
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.g(action)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.i(onActionClick)) 256 else 128
    }
    if (impl.U(dirty and 1, dirty and 0x93 != 146)) {
        val fillMax = n2_2.c
        val horizontalAlignment = c_2.o
        val columnPolicy = a0_2.a(h0.n_2.e, horizontalAlignment, impl, 54)
        val keyHash = java.lang.Long.hashCode(impl.T)
        val localMap = impl.m()
        val materialized = x1.a_2.c(impl, fillMax)
        val factory = g_2.b
        impl.i0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.s0()
        }
        j_2.H(impl, columnPolicy, g_2.f)
        j_2.H(impl, localMap, g_2.e)
        j_2.w(impl, keyHash, g_2.g)
        j_2.D(impl, g_2.h)
        j_2.H(impl, materialized, g_2.d)
        val titleModifier = h0.c_2.C(n2_2.a, 16f, 0.0f, 2)
        val titleColor = ThemeColors.overlayContent
        val theme = AppTheme
        val themeFlags = AppTheme.changedFlags
        // The title slot moves up to styledText's second slot, and its modifier slot is fixed at
        // 6.
        StyledTextKt.styledText(
            titleModifier,
            title,
            theme.typography(impl, themeFlags).title,
            k_2(3),
            0,
            0,
            titleColor,
            0,
            false,
            null,
            null,
            impl,
            (dirty shl 3 and 0x70) or 6,
            0,
            1968
        )
        val actionPadding = h0.c_2.E(n_2.a, 0.0f, 8f, 0.0f, 0.0f, 13)
        // 256 is the larger value of the onActionClick slot.
        val onActionChanged = dirty and 0x380 == 256
        var clickHandler = impl.P()
        if (onActionChanged || clickHandler === o_2.a) {
            clickHandler = { onActionClick() }
            impl.p0(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val actionModifier = b0.p_2.n(actionPadding, false, null, clickHandler as () -> Unit, 15)
        val linkColor = theme.colors(impl, themeFlags).link
        // action already sits in slot 1, so dirty and 0x70 passes it through unchanged.
        StyledTextKt.styledText(
            actionModifier,
            action,
            theme.typography(impl, themeFlags).action,
            null,
            0,
            0,
            linkColor,
            0,
            false,
            null,
            null,
            impl,
            dirty and 0x70,
            0,
            1976
        )
        impl.r(true)
    } else {
        impl.X()
    }
    val scope = impl.u()
    if (scope != null) {
        scope.d = { nextComposer: p_2, _: Int ->
            MessageText(title, action, onActionClick, nextComposer, j_2.K(changed or 1))
        }
    }
}
