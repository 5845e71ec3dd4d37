/*
 * Shows a feed's content state either as a padded loading placeholder or as a full-size article
 * list, forwarding the click callbacks untouched. stateCard goes through stateCardWrapper, which
 * sets the force bit on changed before calling stateCardContent. stateCardContent folds each
 * argument's change status into a dirty mask, fills in defaults for modifier and onNews, then
 * renders or skips. Each pass registers a CardRestartLambda so the composer can rerun the card
 * later with the same arguments and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed.ui

import app.cards.CardRestartLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.core.SlotSentinel
import app.feed.model.FeedEntry
import app.article.ContentType
import app.lambdas.IndexedLambda
import app.ui.core.ModifierPadding
import app.ui.core.SizeModifiers

object StateCards {
    /** Default no-op item callback. */
    @JvmStatic
    fun placeholder(entry: FeedEntry, index: Int, offset: Int): Unit = emptyPlaceholder(entry, index, offset)

    /**
     * Argument order differs from stateCardContent: here changed and defaults come before
     * composer.
     */
    @JvmStatic
    fun stateCard(
            modifier: Modifier?,
            state: ContentType,
            onNews: ((FeedEntry, Int, Int) -> Unit)?,
            onMarketingClick: (Any?, Any?) -> Unit,
            onUnblockClick: (Any?, Any?, Any?) -> Unit,
            expandedProductId: Int?,
            onAuthorClick: (Any?, Any?, Any?) -> Unit,
            onSubscribeClick: (Any?, Any?, Any?) -> Unit,
            onVideoCoverClick: (Any?, Any?) -> Unit,
            changed: Int,
            defaults: Int,
            composer: Composer,
            restartFlags: Int,
    ): Unit {
        return stateCardWrapper(
            modifier,
            state,
            onNews,
            onMarketingClick,
            onUnblockClick,
            expandedProductId,
            onAuthorClick,
            onSubscribeClick,
            onVideoCoverClick,
            changed,
            defaults,
            composer,
            restartFlags,
        )
    }

    @JvmStatic
    fun stateCardContent(
        modifier: Modifier?,
        state: ContentType,
        onNews: ((FeedEntry, Int, Int) -> Unit)?,
        onMarketingClick: (Any?, Any?) -> Unit,
        onUnblockClick: (Any?, Any?, Any?) -> Unit,
        expandedProductId: Int?,
        onAuthorClick: (Any?, Any?, Any?) -> Unit,
        onSubscribeClick: (Any?, Any?, Any?) -> Unit,
        onVideoCoverClick: (Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-533254878)
        // Bit 0 (value 1) of defaults means the caller omitted modifier, and bit 2 (value 4) means
        // onNews was omitted; no other parameter has a default.
        val defaultModifier = defaults and 1
        var dirty: Int
        var modifier1: Modifier?
        if (defaultModifier != 0) {
            // A defaulted modifier is marked with value 6, which includes the unchanged bit the
            // skip test looks for, so it never forces a rerun.
            dirty = changed or 6
            modifier1 = modifier
        } else if ((changed and 6) == 0) {
            modifier1 = modifier
            // When the caller left bits 1–2 empty, the composer compares the value with its slot
            // and records 4 if it differs or 2 if it is the same. Later parameters repeat this in
            // their own three-bit slot, shifted left by three each time; for example, state uses
            // 32/16 and onNews uses 256/128.
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            modifier1 = modifier
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
        }
        val defaultOnNews = defaults and 4
        var onNews1: ((FeedEntry, Int, Int) -> Unit)?
        if (defaultOnNews != 0) {
            dirty = dirty or 0x180
            onNews1 = onNews
        } else if ((changed and 0x180) == 0) {
            onNews1 = onNews
            // Callbacks are compared with changedInstance, by identity, rather than by equality.
            dirty = dirty or (if (composerImpl.changedInstance(onNews)) 256 else 128)
        } else {
            onNews1 = onNews
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onMarketingClick)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onUnblockClick)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(expandedProductId)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onAuthorClick)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onSubscribeClick)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onVideoCoverClick)) 67108864 else 33554432)
        }
        // Mask 0x2492493 picks bit 0 plus the "same" bit of each of the nine parameter slots (bits
        // 1, 4, 7 … 25). The body is skipped only when the masked value equals 0x2492492 and the
        // composer is skipping, meaning there is no force bit and every parameter reported
        // unchanged. A single changed callback, such as onMarketingClick giving 2048 instead of
        // 1024, clears bit 10 and forces the body to run.
        if (((0x2492493 and dirty) != 38347922 || !composerImpl.skipping)) {
            val base = Modifier.Companion
            if (defaultModifier != 0) {
                modifier1 = base
            }
            if (defaultOnNews != 0) {
                // The default callback is created once and kept in the composition slot. The list
                // therefore receives the same instance on every recomposition, and it never looks
                // like a new lambda.
                var remembered = composerImpl.rememberedValue()
                if (remembered === SlotSentinel.empty) {
                    remembered = IndexedLambda(27)
                    composerImpl.updateRememberedValue(remembered)
                }
                onNews1 = remembered as (FeedEntry, Int, Int) -> Unit
            }
            if (state.isLoading()) {
                // Distinct replace-group keys keep the loading and list branches in separate slot
                // groups, so switching state replaces one branch instead of reusing its slots for
                // the other.
                composerImpl.startReplaceGroup(888493398)
                LoadingPlaceholder.render(ModifierPadding.padding(base, 0f, 24f, 0f, 0f, 13), composerImpl, 6, 0)
                composerImpl.endGroup(false)
            } else {
                composerImpl.startReplaceGroup(888615662)
                // Callers must pass a non-null modifier unless bit 0 of defaults is set, or the !!
                // throws. Flags from onNews onward (bits 7 and up) pass through because those
                // arguments keep the same positions. The force bit and the modifier and state bits
                // are cleared, since both of those arguments are new values.
                ArticleListKt.articleList(
                    modifier1!!.then(SizeModifiers.fillMaxSizeElement),
                    state.content(),
                    onNews1,
                    onMarketingClick,
                    onUnblockClick,
                    expandedProductId,
                    onAuthorClick,
                    onSubscribeClick,
                    onVideoCoverClick,
                    composerImpl,
                    dirty and 0xfffff80,
                    0,
                )
                composerImpl.endGroup(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        // When a scope is returned, it gets a lambda that reruns the card with the resolved
        // modifier and onNews and the original changed and defaults.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = CardRestartLambda(
                modifier1,
                state,
                onNews1,
                onMarketingClick,
                onUnblockClick,
                expandedProductId,
                onAuthorClick,
                onSubscribeClick,
                onVideoCoverClick,
                changed,
                defaults,
                1,
            )
        }
    }

    private fun emptyPlaceholder(entry: FeedEntry, index: Int, offset: Int) {
    }

    private fun stateCardWrapper(
            modifier: Modifier?,
            state: ContentType,
            onNews: ((FeedEntry, Int, Int) -> Unit)?,
            onMarketingClick: (Any?, Any?) -> Unit,
            onUnblockClick: (Any?, Any?, Any?) -> Unit,
            expandedProductId: Int?,
            onAuthorClick: (Any?, Any?, Any?) -> Unit,
            onSubscribeClick: (Any?, Any?, Any?) -> Unit,
            onVideoCoverClick: (Any?, Any?) -> Unit,
            changed: Int,
            defaults: Int,
            composer: Composer,
            restartFlags: Int,
    ): Unit {
        // OR-ing 1 into changed sets the force bit, so a call arriving this way never takes the
        // skip path.
        stateCardContent(
            modifier,
            state,
            onNews,
            onMarketingClick,
            onUnblockClick,
            expandedProductId,
            onAuthorClick,
            onSubscribeClick,
            onVideoCoverClick,
            composer,
            androidx.compose.runtime.updateChangedFlags(changed or 1),
            defaults,
        )
        return Unit
    }
}
