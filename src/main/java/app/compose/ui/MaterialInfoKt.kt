/*
 * Chooses what to show for a material's media. renderErrorContent draws a cropped error image on
 * the surface colour. renderMaterialLinkContent shows a link view or a cover. For a video cover it
 * remembers a saveable link state and a title derived from the cover URL: a non-blank title goes
 * to renderMaterialLink, while a blank title or a missing cover falls back to renderMaterialCover.
 * Both functions use the same restart-group, dirty-mask and skip protocol as the card composables,
 * with bits in defaults standing for omitted arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.ui

import app.article.VideoCover
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.core.ComposerDefaults
import app.core.SlotComposer
import androidx.compose.runtime.updateChangedFlags
import app.foundation.background
import app.foundation.drawImage
import app.graphics.Shapes
import app.layout.fullSize
import app.layout.padding
import app.links.LinkState
import app.links.linkState
import app.links.linkTitle
import app.materials4.MaterialType
import app.resources.Drawables
import app.saveable.rememberSaveable
import app.scaling.ContentScales
import ui2.AppTheme
import app.util6.Breadcrumb

/**
 * Bit 1 of defaults marks modifier as omitted; dirty then gets 6 in that slot, whose bit 1 passes
 * the skip test.
 */
fun renderErrorContent(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val slotComposer = composer as SlotComposer
    slotComposer.startRestartGroup(929772012)
    val modifierDefault = defaults and 1
    val dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (slotComposer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (((dirty and 3) != 2 || !slotComposer.skipping)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        // The image fills its parent, with 32 units of padding inside the surface background, and
        // is scaled with crop.
        drawImage(
            androidx.compose.ui.res.painterResource(Drawables.error),
            "Error",
            padding(
                background(
                    currentModifier!!,
                    AppTheme.colors(slotComposer, AppTheme.flags).surface,
                    Shapes.rectangle,
                ).then(fullSize),
                32f,
            ),
            null,
            ContentScales.crop,
            0.0f,
            null,
            slotComposer,
            24632,
            104,
        )
    } else {
        slotComposer.skipToGroupEnd()
    }
    val scope = slotComposer.endRestartGroup()
    if (scope != null) {
        val restartModifier = currentModifier
        scope.updateBlock = { restartComposer: Composer, _: Int ->
            renderErrorContent(restartModifier, restartComposer, updateChangedFlags(changed or 1), defaults)
        }
    }
}

/**
 * Bits 1, 2 and 4 of defaults mark modifier, breadcrumb and videoCover as omitted; in the body
 * they become the Modifier companion, null and null.
 */
fun renderMaterialLinkContent(
    modifier: Modifier?,
    breadcrumb: Breadcrumb?,
    videoCover: VideoCover?,
    onMarketingClick: () -> Unit,
    materialType: MaterialType,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // link starts as videoCover and becomes null in the body when the cover was omitted, so the
    // restart block captures the resolved value.
    var link = videoCover
    val slotComposer = composer as SlotComposer
    slotComposer.startRestartGroup(-1571493697)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (slotComposer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val breadcrumbDefault = defaults and 2
    var currentBreadcrumb = breadcrumb
    if (breadcrumbDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (slotComposer.changed(breadcrumb)) 32 else 16)
    }
    val linkDefault = defaults and 4
    if (linkDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        val linkChanged =
            if ((changed and 0x200) == 0) slotComposer.changed(videoCover) else slotComposer.changedInstance(videoCover)
        dirty = dirty or (if (linkChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (slotComposer.changedInstance(onMarketingClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (slotComposer.changed(materialType)) 16384 else 8192)
    }
    // Masking with 0x2493 keeps bit 0 and the low bit of the five slots; a result of 9362 means
    // all five arguments are unchanged.
    if (((dirty and 0x2493) != 9362 || !slotComposer.skipping)) {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (breadcrumbDefault != 0) {
            currentBreadcrumb = null
        }
        if (linkDefault != 0) {
            link = null
        }
        val currentLink = link
        if (currentLink != null) {
            slotComposer.startReplaceGroup(-1224944958)
            val inputs = arrayOf<Any>()
            // invalid is 1 when the cover slot equals 256 (reported different), or when bit 0x200
            // is set and changedInstance sees a different cover; otherwise it is 0. For example,
            // an unchanged cover gives 128 in that slot, so invalid is 0.
            val invalid =
                if ((dirty and 0x380) != 256 && ((dirty and 0x200) == 0 || !slotComposer.changedInstance(currentLink))) 0 else 1
            var factory = slotComposer.rememberedValue()
            val empty = ComposerDefaults.empty
            // The factory is rebuilt when invalid is set or the slot is still empty, so a cover
            // reported as changed gets a factory that reads its own videoUrl.
            if (invalid != 0 || factory === empty) {
                factory = { linkState(currentLink.videoUrl) }
                slotComposer.updateRememberedValue(factory)
            }
            val state = rememberSaveable(inputs, factory as Function0<*>, slotComposer, 0) as LinkState
            var rememberedTitle = slotComposer.rememberedValue()
            // The title is computed when this slot is empty and again whenever the video cover
            // changes.
            if (invalid != 0 || rememberedTitle === empty) {
                rememberedTitle = linkTitle(currentLink.videoUrl)
                slotComposer.updateRememberedValue(rememberedTitle)
            }
            val title = rememberedTitle as String
            // A title that is empty or only whitespace shows the plain cover instead of the link.
            if (title.isBlank()) {
                slotComposer.startReplaceGroup(-1224760012)
                // Masking with 0x7e keeps the modifier and breadcrumb slots. Shifting right by 3
                // and masking with 0x380 moves the onMarketingClick slot (bits 10 to 12) into bits
                // 7 to 9, its third position in renderMaterialCover; the cover slot is dropped.
                renderMaterialCover(
                    currentModifier, currentBreadcrumb, onMarketingClick, slotComposer,
                    (dirty and 0x7e) or ((dirty shr 3) and 0x380),
                )
                slotComposer.end(false)
            } else {
                slotComposer.startReplaceGroup(-1224528628)
                // The last argument is the URL with everything up to and including the first
                // occurrence of the fixed prefix removed; a URL without that prefix is passed
                // whole.
                val url = currentLink.videoUrl
                // The flags keep the modifier slot, set 0x30 in the title slot and leave the state
                // slot zero. They shift the materialType slot (bits 13 to 15) down by 3 to bits 10
                // to 12, its fourth position.
                renderMaterialLink(
                    currentModifier, title, state, materialType, url.substringAfter("https://vk.com/", url),
                    slotComposer, (dirty and 0xe) or 0x30 or ((dirty shr 3) and 0x1c00),
                )
                slotComposer.end(false)
            }
            slotComposer.end(false)
        } else {
            // Without a cover, the same fallback runs under its own replace-group key.
            slotComposer.startReplaceGroup(1623077198)
            renderMaterialCover(
                currentModifier, currentBreadcrumb, onMarketingClick, slotComposer,
                (dirty and 0x7e) or ((dirty shr 3) and 0x380),
            )
            slotComposer.end(false)
        }
    } else {
        slotComposer.skipToGroupEnd()
    }
    val scope = slotComposer.endRestartGroup()
    if (scope != null) {
        // The resolved values are captured and defaults is passed through unchanged, so a restart
        // applies the same omissions again.
        val restartModifier = currentModifier
        val restartBreadcrumb = currentBreadcrumb
        val restartLink = link
        scope.updateBlock = { restartComposer: Composer, _: Int ->
            renderMaterialLinkContent(
                restartModifier, restartBreadcrumb, restartLink, onMarketingClick, materialType, restartComposer,
                updateChangedFlags(changed or 1), defaults,
            )
        }
    }
}
