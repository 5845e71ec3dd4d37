/*
 * Draws a photo upload tile whose look follows an UploadState. PhotoUploadItem is the public
 * entry: for Idle it hands over to the caller's placeholder, and for any other state it puts the
 * image from photo.imageUrl and the PhotoUploadContent overlay inside one layout node.
 * PhotoUploadContent picks the overlay by state. Progress gets UploadProgress with a cancel icon.
 * Failed gets a PhotoActionRow plus a MessageText with a retry or re-pick action. Uploaded gets a
 * PhotoActionRow whose delete button first opens a confirmation dialog. Every function follows the
 * same Compose restartable pattern: it packs a per-parameter "changed" word, skips when nothing
 * changed, and registers itself for restart; callers shift their own bits into the callee's
 * parameter positions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.materializeModifier
import app.graphics.i_2
import app.ui.p4_2
import app.ui.q0_2
import app.ui.u4_2
import colors.ThemeColors
import common.CommonStrings
import alertdialog.AlertDialogComposables
import app.ui.core.a0_2
import app.ui.core.h2_2
import app.ui.core.n2_2
import app.ui.core.t_2
import icons.AppIcons
import app.imageloader2.AsyncImageKt
import imageupload.ImageUploadStrings
import androidx.compose.runtime.MutableState
import app.core.j_2
import androidx.compose.runtime.Composer
import app.resize.ResizeMode
import ru.x5.image_upload.UploadFailure
import ru.x5.image_upload.UploadState
import brush.style.k_2
import testtag.TestTagModifier
import app.ui.components3.StyledTextKt
import ui2.AppTheme
import app.combinators.c_2
import androidx.compose.ui.Modifier
import ui.layout.g_2
import z.d_2

// Round 32dp button with a tinted 24dp icon.
@Suppress("FunctionName")
private fun ActionButton(
    modifier: Modifier,
    icon: Int,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer as Composer
    // Opens the restartable group that endRestartGroup closes at the end; everything read or
    // remembered between the two belongs to this call.
    impl.startRestartGroup(219802402)
    // Bit 0 of defaults marks modifier as omitted. Slot 0 is then forced to 6 and Modifier is used.
    // defaults is passed back unchanged, so the call on scope.d substitutes Modifier again.
    val modifierDefault = defaults and 1
    // dirty uses three bits per parameter: modifier in bits 1-3, icon in bits 4-6 and onClick in
    // bits 7-9. In each slot, 4, 32 or 256 means changed and 2, 16 or 128 means same. A slot the
    // caller already filled in changed is kept and not compared again.
    var dirty: Int
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // icon is an Int, so changed compares it by value, while onClick below is compared with
    // changedInstance, by identity.
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.changed(icon)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.changedInstance(onClick)) 256 else 128
    }
    // 0x93 keeps bit 0 and the low pair of each slot. The second argument is false only for
    // 2|16|128 = 146, with every slot at its smaller value. In that case only impl.skipToGroupEnd() runs.
    if ((dirty and 0x93 != 146 || !impl.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            actualModifier = companion
        }
        val buttonSize = 32f
        val shaped = i_2.b(n2_2.k(actualModifier, buttonSize, buttonSize), p0.f_2.a(12))
        // A new click lambda goes to p0 only when the onClick slot reads 256 or P() returns Composer.Empty.
        // Otherwise the lambda P() returns is reused.
        val onClickChanged = dirty and 0x380 == 256
        // rememberedValue reads the next stored slot by position, so remember calls in this group
        // must keep the same order on every run.
        var clickHandler = impl.rememberedValue()
        if (onClickChanged || clickHandler === Composer.Empty) {
            clickHandler = { onClick() }
            impl.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = shaped.clickable(onClick = clickHandler as () -> Unit)
        val background = clickable.background(ThemeColors.overlayBackground, androidx.compose.ui.graphics.RectangleShape)
        val measurePolicy = t_2.d(c_2.f, false)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = impl.materializeModifier(background)
        val factory = g_2.b
        // Each startReusableNode needs its own endNode in the same branch; the Image emitted
        // before endNode becomes this node's child.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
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
        androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(icon), contentDescription = null, modifier = iconModifier, colorFilter = colorFilter)
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read here can invalidate the group. Otherwise the
    // stored lambda re-runs the call with the same arguments, and changed or 1 sets bit 0 so the
    // skip test fails on that run.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ nextComposer: Composer, _: Int ->
            ActionButton(actualModifier, icon, onClick, nextComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
        })
    }
}

/**
 * Public entry for one tile. Bit 0 of defaults means modifier was omitted, in which case Modifier
 * is used and slot 0 is forced to 6. Idle shows only the placeholder, and every other state draws
 * the image with an overlay.
 */
@Suppress("FunctionName")
fun PhotoUploadItem(
    modifier: Modifier,
    photo: UploadState,
    placeholder: (Composer, Int) -> Unit,
    onPickPhotoClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(-2008372306)
    val modifierDefault = defaults and 1
    // The seven slots sit at bits 3i+1 to 3i+3: modifier 1-3, photo 4-6, placeholder 7-9,
    // onPickPhotoClick 10-12, onDeletePhotoClick 13-15, onCancelClick 16-18 and
    // onRepeatUploadClick 19-21. For example, a changed onRepeatUploadClick adds 4 shl 18 =
    // 1048576.
    var dirty: Int
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.changed(photo)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.changedInstance(placeholder)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (impl.changedInstance(onPickPhotoClick)) 2048 else 1024
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or if (impl.changedInstance(onDeletePhotoClick)) 16384 else 8192
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or if (impl.changedInstance(onCancelClick)) 131072 else 65536
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or if (impl.changedInstance(onRepeatUploadClick)) 1048576 else 524288
    }
    // 0x92493 keeps bit 0 and the low pair of each of the seven slots. The test fails only for
    // 599186 = 2+16+128+1024+8192+65536+524288, which is every slot at its smaller value with bit
    // 0 clear. Only impl.skipToGroupEnd() runs then.
    if ((dirty and 0x92493 != 599186 || !impl.skipping)) {
        val companion = Modifier
        if (modifierDefault != 0) {
            actualModifier = companion
        }
        // The two replace groups have different keys, so switching between Idle and another state
        // drops the old branch's slots instead of reusing them for the other branch's content.
        if (photo is UploadState.Idle) {
            impl.startReplaceGroup(1770331031)
            // Moves the placeholder slot from bits 7-9 down to bits 1-3: 256 shr 6 = 4 (changed)
            // and 128 shr 6 = 2 (same).
            q0_2.q(dirty shr 6 and 0xe, placeholder, impl, false)
        } else {
            impl.startReplaceGroup(1770385560)
            val measurePolicy = t_2.d(c_2.f, false)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            val materialized = impl.materializeModifier(actualModifier)
            val factory = g_2.b
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            j_2.H(impl, measurePolicy, g_2.f)
            j_2.H(impl, localMap, g_2.e)
            j_2.w(impl, keyHash, g_2.g)
            j_2.D(impl, g_2.h)
            j_2.H(impl, materialized, g_2.d)
            // The "Image" test tag lets UI tests find the loaded picture.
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
            // The expression below moves each slot to its position in PhotoUploadContent. The
            // photo slot goes from bits 4-6 to bits 1-3 by shr 3. onCancelClick goes from bits
            // 16-18 to bits 4-6 by shr 12. onDeletePhotoClick goes from bits 13-15 to bits 7-9 by
            // shr 6. onPickPhotoClick stays at bits 10-12. onRepeatUploadClick goes from bits
            // 19-21 to bits 13-15 by shr 6. For example, a changed onDeletePhotoClick, 16384,
            // becomes 256.
            val shifted = dirty shr 6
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
            // Closes the node that holds both the image and the overlay, then closes the non-Idle
            // replace group.
            impl.endNode()
            impl.endReplaceGroup()
        }
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ nextComposer: Composer, _: Int ->
            PhotoUploadItem(
                actualModifier,
                photo,
                placeholder,
                onPickPhotoClick,
                onDeletePhotoClick,
                onCancelClick,
                onRepeatUploadClick,
                nextComposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1),
                defaults
            )
        })
    }
}

/**
 * Overlay for UploadState.Progress, with a close icon whose click calls onCancelClick.
 */
@Suppress("FunctionName")
private fun UploadProgress(
    progress: UploadState.Progress,
    onCancelClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(765014948)
    // There are two slots: progress is compared with changed (equality) in bits 1-3, and
    // onCancelClick with changedInstance (identity) in bits 4-6.
    val firstDirty = if (changed and 6 == 0) {
        (if (impl.changed(progress)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if (changed and 0x30 == 0) {
        firstDirty or if (impl.changedInstance(onCancelClick)) 32 else 16
    } else {
        firstDirty
    }
    // 0x13 keeps bit 0 and the low bit of both slots. 18 = 2 + 16 means both are unchanged with
    // bit 0 clear, the only case where a skipping composer skips.
    if ((dirty and 0x13 != 18 || !impl.skipping)) {
        t_2.a(
            n2_2.c.background(AppTheme.colors(impl, AppTheme.changedFlags).overlay, p0.f_2.a(16)),
            impl,
            0
        )
        val animatedProgress = (d_2.b(progress.progress, p4_2.b, null, impl, 0, 28).value as Number).toFloat()
        val target = progress.progress
        val companion = Modifier
        // Only a progress of exactly 0.0f takes this branch; any other value, such as 0.001f,
        // takes the other branch, which receives animatedProgress. The separate replace groups
        // keep the two branches' slots apart.
        if (target == 0.0f) {
            impl.startReplaceGroup(1464275403)
            u4_2.b(n2_2.j(companion, 42f), ThemeColors.overlayContent, 3f, 0L, 0, impl, 390, 24)
            impl.endReplaceGroup()
        } else {
            impl.startReplaceGroup(1464469618)
            u4_2.a(animatedProgress, n2_2.j(companion, 42f), ThemeColors.overlayContent, 3f, 0L, impl, 3120)
            impl.endReplaceGroup()
        }
        val buttonModifier = n2_2.j(companion, 24f)
        // A new click lambda is stored only when the onCancelClick slot reads 32 or nothing is
        // remembered yet, so an unchanged callback keeps the same lambda instance.
        val onCancelChanged = dirty and 0x70 == 32
        var clickHandler = impl.rememberedValue()
        if (onCancelChanged || clickHandler === Composer.Empty) {
            clickHandler = { onCancelClick() }
            impl.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = buttonModifier.clickable(onClick = clickHandler as () -> Unit)
        val painter = androidx.compose.ui.res.painterResource(AppIcons.close)
        val tint = ThemeColors.overlayContent
        androidx.compose.foundation.Image(painter, contentDescription = null, modifier = clickable, colorFilter = e2.n_2(tint, 5))
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ nextComposer: Composer, _: Int ->
            UploadProgress(progress, onCancelClick, nextComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
        })
    }
}

/**
 * Full-size box holding a row of two ActionButtons: change photo first, then delete. Bit 0 of
 * defaults marks onDeleteClick as omitted and bit 1 marks onChangeClick; an omitted callback is
 * replaced by a remembered no-op lambda.
 */
@Suppress("FunctionName")
private fun PhotoActionRow(
    onDeleteClick: () -> Unit,
    onChangeClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(751271616)
    val deleteDefault = defaults and 1
    var dirty: Int
    var deleteClick = onDeleteClick
    // An omitted onDeleteClick forces slot 0 to 6, which counts as unchanged in the skip test,
    // since 6 and 0x13 is 2.
    if (deleteDefault != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = changed or if (impl.changedInstance(onDeleteClick)) 4 else 2
    } else {
        dirty = changed
    }
    val changeDefault = defaults and 2
    var changeClick = onChangeClick
    // An omitted onChangeClick adds 0x30 = 48, and 48 and 0x13 is 16, so it also counts as
    // unchanged.
    if (changeDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.changedInstance(onChangeClick)) 32 else 16
    }
    if ((dirty and 0x13 != 18 || !impl.skipping)) {
        val empty = Composer.Empty
        // Stored values are read by position, so which of these two blocks run decides which slot
        // each no-op lambda occupies.
        if (deleteDefault != 0) {
            var remembered = impl.rememberedValue()
            if (remembered === empty) {
                remembered = {}
                impl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            deleteClick = remembered as () -> Unit
        }
        if (changeDefault != 0) {
            var remembered = impl.rememberedValue()
            if (remembered === empty) {
                remembered = {}
                impl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            changeClick = remembered as () -> Unit
        }
        val fillMax = n2_2.c
        val boxPolicy = t_2.d(c_2.b, false)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = impl.materializeModifier(fillMax)
        val factory = g_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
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
        val rowKeyHash = impl.compoundKeyHash
        val rowLocalMap = impl.currentCompositionLocalMap
        val rowModifier = impl.materializeModifier(fillWidth)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        j_2.H(impl, rowPolicy, setPolicy)
        j_2.H(impl, rowLocalMap, setLocals)
        j_2.w(impl, rowKeyHash, setKeyHash)
        j_2.D(impl, updateKeyHash)
        j_2.H(impl, rowModifier, setModifier)
        val padding = 16f
        val companion = Modifier
        // The "ChangePhoto" and "DeletePhoto" test tags let UI tests tell the two buttons apart.
        val changeModifier = TestTagModifier.testTag(h0.c_2.E(companion, 0.0f, padding, padding, 0.0f, 9), "ChangePhoto")
        val icons = AppIcons
        // Moves onChangeClick from bits 4-6 to ActionButton's onClick slot at bits 7-9 (32 shl 3 =
        // 256), and marks the modifier slot with 6. The icon slot is left at 0, so ActionButton
        // compares the icon itself.
        ActionButton(changeModifier, icons.changePhoto, changeClick, impl, (dirty shl 3 and 0x380) or 6, 0)
        // onDeleteClick moves from bits 1-3 to bits 7-9 by shl 6, so a changed 4 becomes 256.
        ActionButton(
            TestTagModifier.testTag(h0.c_2.E(companion, 0.0f, padding, padding, 0.0f, 9), "DeletePhoto"),
            icons.deletePhoto,
            deleteClick,
            impl,
            (dirty shl 6 and 0x380) or 6,
            0
        )
        // Two endNode calls close the row and then the enclosing box, in reverse order of opening.
        impl.endNode()
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart passes the resolved callbacks together with the original defaults, so
        // omitted ones are swapped for the remembered no-ops again instead of being compared.
        scope.updateScope({ nextComposer: Composer, _: Int ->
            PhotoActionRow(deleteClick, changeClick, nextComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
        })
    }
}

/**
 * Chooses the overlay drawn over the image from the concrete UploadState subtype. The parameter
 * order differs from PhotoUploadItem, which is why that caller rearranges its bits.
 */
@Suppress("FunctionName")
private fun PhotoUploadContent(
    photo: UploadState,
    onCancelClick: () -> Unit,
    onDeletePhotoClick: () -> Unit,
    onPickPhotoClick: () -> Unit,
    onRepeatUploadClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(1225504231)
    // There are five slots: photo in bits 1-3, onCancelClick 4-6, onDeletePhotoClick 7-9,
    // onPickPhotoClick 10-12 and onRepeatUploadClick 13-15.
    var dirty = if (changed and 6 == 0) {
        (if (impl.changed(photo)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.changedInstance(onCancelClick)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.changedInstance(onDeletePhotoClick)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (impl.changedInstance(onPickPhotoClick)) 2048 else 1024
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or if (impl.changedInstance(onRepeatUploadClick)) 16384 else 8192
    }
    // 9362 = 2 + 16 + 128 + 1024 + 8192, meaning all five slots are unchanged with bit 0 clear;
    // any other masked value runs the body.
    if ((dirty and 0x2493 != 9362 || !impl.skipping)) {
        if (photo is UploadState.Progress) {
            impl.startReplaceGroup(1774772639)
            // dirty and 0x7e passes the photo and onCancelClick slots through unchanged, because
            // UploadProgress takes them in the same order.
            UploadProgress(photo, onCancelClick, impl, dirty and 0x7e)
            impl.endReplaceGroup()
        } else if (photo is UploadState.Failed) {
            impl.startReplaceGroup(1774896980)
            t_2.a(
                n2_2.c.background(AppTheme.colors(impl, AppTheme.changedFlags).overlay, p0.f_2.a(16)),
                impl,
                0
            )
            val shifted = dirty shr 6
            // In the failed state, delete calls onDeletePhotoClick directly and change calls
            // onPickPhotoClick. shr 6 moves their slots to 1-3 and 4-6, so a changed
            // onDeletePhotoClick of 256 becomes 4.
            PhotoActionRow(onDeletePhotoClick, onPickPhotoClick, impl, shifted and 0x7e, 0)
            val failure = photo.failure
            // PayloadTooLarge offers picking another photo, while GenericFailure offers retrying
            // the upload with onRepeatUploadClick.
            if (failure == UploadFailure.PayloadTooLarge) {
                impl.startReplaceGroup(1775195944)
                // Moves onPickPhotoClick from bits 10-12 to MessageText's onActionClick slot at
                // bits 7-9, so 2048 shr 3 = 256. The title and action slots are 0, so MessageText
                // compares the strings itself.
                MessageText(
                    androidx.compose.ui.res.stringResource(ImageUploadStrings.tooLargeTitle),
                    androidx.compose.ui.res.stringResource(ImageUploadStrings.tooLargeAction),
                    onPickPhotoClick,
                    impl,
                    dirty shr 3 and 0x380
                )
                impl.endReplaceGroup()
            } else {
                // Any failure that is neither PayloadTooLarge nor GenericFailure reaches the
                // throw, so a new UploadFailure value needs its own branch here.
                if (failure != UploadFailure.GenericFailure) {
                    throw q0_2.g(impl, 888546784, false)
                }
                impl.startReplaceGroup(1775541067)
                // Moves onRepeatUploadClick from bits 13-15 to bits 7-9, so 16384 shr 6 = 256.
                MessageText(
                    androidx.compose.ui.res.stringResource(ImageUploadStrings.uploadErrorTitle),
                    androidx.compose.ui.res.stringResource(CommonStrings.retry),
                    onRepeatUploadClick,
                    impl,
                    shifted and 0x380
                )
                impl.endReplaceGroup()
            }
            impl.endReplaceGroup()
        } else if (photo is UploadState.Uploaded) {
            impl.startReplaceGroup(1775921127)
            // Whether the delete dialog is visible is kept in a remembered value used as a
            // MutableState<Boolean>. It starts from j_2.A(false) and survives recomposition for as
            // long as this Uploaded group stays.
            var remembered = impl.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = j_2.A(false)
                impl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val showDialog = remembered as MutableState<Boolean>
            val companion = Modifier
            val alertModifier = TestTagModifier.testTag(companion, "DeletePhotoAlert")
            val confirmModifier = TestTagModifier.testTag(companion, "DeletePhotoConfirmBtn")
            val dismissModifier = TestTagModifier.testTag(companion, "DeletePhotoDismissBtn")
            val text = androidx.compose.ui.res.stringResource(ImageUploadStrings.deletePhotoQuestion)
            val dismissLabel = androidx.compose.ui.res.stringResource(CommonStrings.dismissButton)
            val buttonColor = AppTheme.colors(impl, AppTheme.changedFlags).dialogButton
            val confirmLabel = androidx.compose.ui.res.stringResource(CommonStrings.confirmButton)
            val visible = showDialog.value
            // onDismiss and onShowDialog only capture the remembered showDialog, so each is
            // created once. onConfirm is recreated whenever the onDeletePhotoClick slot reads 256.
            var onDismiss = impl.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = { showDialog.value = false }
                impl.updateRememberedValue(onDismiss)
            }
            val onDeleteChanged = dirty and 0x380 == 256
            var onConfirm = impl.rememberedValue()
            if (onDeleteChanged || onConfirm === empty) {
                onConfirm = { onDeletePhotoClick() }
                impl.updateRememberedValue(onConfirm)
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
            // The delete button in the row only sets showDialog to true; the actual deletion
            // happens through the dialog's confirm action.
            var onShowDialog = impl.rememberedValue()
            if (onShowDialog === empty) {
                onShowDialog = { showDialog.value = true }
                impl.updateRememberedValue(onShowDialog)
            }
            @Suppress("UNCHECKED_CAST")
            PhotoActionRow(onShowDialog as () -> Unit, onPickPhotoClick, impl, (dirty shr 6 and 0x70) or 6, 0)
            impl.endReplaceGroup()
        } else {
            // Any other state, including Idle if it is passed here directly, draws no overlay; the
            // empty group keeps the branch structure consistent.
            impl.startReplaceGroup(1776819321)
            impl.endReplaceGroup()
        }
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ nextComposer: Composer, _: Int ->
            PhotoUploadContent(
                photo,
                onCancelClick,
                onDeletePhotoClick,
                onPickPhotoClick,
                onRepeatUploadClick,
                nextComposer,
                androidx.compose.runtime.updateChangedFlags(changed or 1)
            )
        })
    }
}

// Centered title with a clickable action text below it.
@Suppress("FunctionName")
private fun MessageText(
    title: String,
    action: String,
    onActionClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(-882046683)
    // There are three slots: title and action are compared with changed by value in bits 1-3 and
    // 4-6, and onActionClick by identity in bits 7-9.
    var dirty = if (changed and 6 == 0) {
        (if (impl.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (impl.changed(action)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (impl.changedInstance(onActionClick)) 256 else 128
    }
    if ((dirty and 0x93 != 146 || !impl.skipping)) {
        val fillMax = n2_2.c
        val horizontalAlignment = c_2.o
        // Builds the column holding the title and the action text as its two children.
        val columnPolicy = a0_2.a(h0.n_2.e, horizontalAlignment, impl, 54)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = impl.materializeModifier(fillMax)
        val factory = g_2.b
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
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
        // Moves the title slot from bits 1-3 to styledText's text slot at bits 4-6 (4 shl 3 = 32),
        // and 6 marks the modifier slot.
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
        val actionPadding = h0.c_2.E(Modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
        // The click lambda is replaced only when the onActionClick slot reads 256 or nothing is
        // stored yet.
        val onActionChanged = dirty and 0x380 == 256
        var clickHandler = impl.rememberedValue()
        if (onActionChanged || clickHandler === Composer.Empty) {
            clickHandler = { onActionClick() }
            impl.updateRememberedValue(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val actionModifier = actionPadding.clickable(onClick = clickHandler as () -> Unit)
        val linkColor = theme.colors(impl, themeFlags).link
        // dirty and 0x70 keeps the action slot at bits 4-6, which is already styledText's text
        // position. The modifier slot is left at 0 because actionModifier can change with the
        // click lambda.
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
        // Closes the column node opened above, after both texts have been emitted inside it.
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope({ nextComposer: Composer, _: Int ->
            MessageText(title, action, onActionClick, nextComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
        })
    }
}
