/*
 * Builds the repeatable sections of the endless home feed and supplies the composable body for
 * each one. build forwards to buildFeedItems, which wraps each section in a composableLambda with
 * its own key. When a lambda runs, it calls a public section function, which forwards to a private
 * render function. Each render function composes only when the changed mask or the composer
 * requires it, and otherwise skips to the group end. Ad sections read flags in
 * state.advertisementParams and refreshIndexState.value. A tag click goes through reportSelection
 * to sendSelectionEvent, which opens the tag and then tracks it.
 */
package main.ui

import ad.banner.AdBannerComposeKt
import ad.banner.AdBannerKt
import ad.banner.AdSlot
import ad.banner.AlternatingAdBannerKt
import app.analytics2.EndlessFeedAnalytics
import app.article.ContentBlock
import app.home.HomeRoute
import app.list.ListItems
import app.magazine.magazineHorizontalList
import app.main.MainState
import app.materials3.RepeatableItem
import app.materials4.MaterialTypeFilterRadioButton
import app.screens.Screen
import testing.withTestTag
import ui2.AppTheme
import app.welnevio.WelneVioButtonKt

/**
 * Sections of the endless main feed: banner ads, the magazine list,
 * the main tags list and the weekly menu button.
 */
object FeedSections {
    /**
     * All arguments pass unchanged to buildFeedItems. listOf builds a new list on every call, so a
     * caller that needs the same list across recompositions must keep it itself.
     */
    fun build(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        onMagazineClicked: (String, Int, String, Int) -> Unit,
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        welneVioClick: () -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): List<RepeatableItem> = buildFeedItems(
        state = state,
        refreshIndexState = refreshIndexState,
        onMagazineClicked = onMagazineClicked,
        onTagClicked = onTagClicked,
        welneVioClick = welneVioClick,
        endlessFeedAnalytics = endlessFeedAnalytics,
        composer = composer,
        changed = changed,
    )

    /**
     * Opens the clicked tag and reports the click to the feed analytics.
     *
     * @param onTagClicked Callback that opens the selected tag
     * @param endlessFeedAnalytics Analytics tracker for the feed
     * @param sectionTitle Title of the tags section
     * @param tagKey Key of the clicked tag (not used)
     * @param tagId Id of the clicked tag
     * @param title Title of the clicked tag
     * @param position Position of the clicked tag (not used)
     */
    fun reportSelection(
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        sectionTitle: String,
        tagKey: String,
        tagId: Int,
        title: String,
        position: Int,
    ) {
        // The handler remembered in renderTagsList calls this. It supplies sectionTitle from its
        // own resolved title and the other four values from the list item click.
        sendSelectionEvent(
            onTagClicked,
            endlessFeedAnalytics,
            sectionTitle,
            tagKey,
            tagId,
            title,
            position,
        )
    }

    /**
     * The first lambda built in buildFeedItems calls this. composer and changed pass through
     * untouched, so the skip check in renderSmallBannerAd sees the caller's mask.
     */
    fun smallBannerAdSection(state: MainState, refreshIndexState: j1.d3_2<Int>, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderSmallBannerAd(state, refreshIndexState, composer, changed)
    }

    /**
     * The sixth lambda of buildFeedItems calls this, and welneVioClick goes straight to the button
     * without being wrapped.
     */
    fun floatingButtonSection(welneVioClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderFloatingButton(welneVioClick, composer, changed)
    }

    /**
     * Shares the isLargeBannerEnabled flag with the secondary and tertiary sections, so that one
     * flag turns all three large banners on or off.
     */
    fun largeBannerAdSection(state: MainState, refreshIndexState: j1.d3_2<Int>, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderLargeBannerAd(state, refreshIndexState, composer, changed)
    }

    /**
     * Same path as largeBannerAdSection, but ends in the NATIVE_2 slot.
     */
    fun secondaryLargeBannerAdSection(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        renderSecondaryLargeBannerAd(state, refreshIndexState, composer, changed)
    }

    /**
     * The second lambda of buildFeedItems calls this. onMagazineClicked reaches the list as is,
     * without a remembered wrapper.
     */
    fun magazineSection(
        state: MainState,
        onMagazineClicked: (String, Int, String, Int) -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        renderMagazineList(state, onMagazineClicked, composer, changed)
    }

    /**
     * The fourth lambda of buildFeedItems calls this. endlessFeedAnalytics is passed along so that
     * the remembered click handler can capture it.
     */
    fun tagsSection(
        state: MainState,
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        renderTagsList(state, onTagClicked, endlessFeedAnalytics, composer, changed)
    }

    /**
     * In this file, this is called only from the fallback lambda handed to noopBanner in
     * renderSmallBannerAd, not from buildFeedItems.
     */
    fun alternatingBannerAdSection(refreshIndexState: j1.d3_2<Int>, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderAlternatingBannerAd(refreshIndexState, composer, changed)
    }

    /**
     * The last lambda of buildFeedItems calls this, and it ends in the NATIVE_3 slot.
     */
    fun tertiaryLargeBannerAdSection(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        renderTertiaryLargeBannerAd(state, refreshIndexState, composer, changed)
    }

    /**
     * Each lambda is created with composableLambda on the caller's composer, so this must run
     * inside composition, and every key must stay distinct. The first RepeatableItem arguments
     * step by 4 from 4 to 28 in list order, one per section, and all items share 28 as the second
     * argument.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun buildFeedItems(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        onMagazineClicked: (String, Int, String, Int) -> Unit,
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        welneVioClick: () -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): List<RepeatableItem> = listOf(
        // Each item repeats every 28 feed positions
        RepeatableItem(
            4,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, 1628272258, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                smallBannerAdSection(state, refreshIndexState, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            8,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, -194915005, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                magazineSection(state, onMagazineClicked, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            12,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, -2018102268, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                largeBannerAdSection(state, refreshIndexState, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            16,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, 453677765, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                tagsSection(state, onTagClicked, endlessFeedAnalytics, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            20,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, -1369509498, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                secondaryLargeBannerAdSection(state, refreshIndexState, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            24,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, 1102270535, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                floatingButtonSection(welneVioClick, itemComposer, itemChanged)
            }),
        ),
        RepeatableItem(
            28,
            28,
            androidx.compose.runtime.internal.composableLambda(composer, -720916728, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                tertiaryLargeBannerAdSection(state, refreshIndexState, itemComposer, itemChanged)
            }),
        ),
    )

    /**
     * Renders the small native banner ad when enabled; the alternating banner is its fallback content.
     */
    private fun renderSmallBannerAd(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end,
        // while changed 1 always composes.
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            // The flag is read on every run of the body, so flipping it moves to the other branch
            // on the next recomposition.
            if (state.advertisementParams.isSmallBannerEnabled) {
                // Each branch opens a replace group with its own key. When the flag changes, the
                // composer therefore swaps the whole group instead of matching the old banner
                // slots against new content.
                composerImpl.startReplaceGroup(498282306)
                // Reading refreshIndexState.value here passes the current index to the banner. The
                // trailing composable lambda renders the alternating banner, which uses the same
                // "SmallBannerAd" test tag.
                AdBannerComposeKt.noopBanner(
                    h0.c_2.C(
                        h0.c_2.C(
                            h0.n2_2.a,
                            0.0f,
                            AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                            1,
                        ),
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                        0.0f,
                        2,
                    ).withTestTag("SmallBannerAd"),
                    AdSlot.NATIVE_SMALL,
                    Screen.HOME.screenName,
                    refreshIndexState.value,
                    null,
                    androidx.compose.runtime.internal.composableLambda(composerImpl, 622322066, true, { itemComposer: androidx.compose.runtime.Composer, itemChanged: Int ->
                        alternatingBannerAdSection(refreshIndexState, itemComposer, itemChanged)
                    }),
                    composerImpl,
                    196656,
                    16,
                )
                composerImpl.endReplaceGroup()
            } else {
                // The disabled case gets its own empty group, so turning the flag back on starts
                // the banner in a fresh group.
                composerImpl.startReplaceGroup(499295200)
                composerImpl.endReplaceGroup()
            }
        } else {
            // Reached only when the skip check holds. Nothing is composed and the previous output
            // stays in place.
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the weekly menu button.
     */
    private fun renderFloatingButton(welneVioClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Same skip rule as the banner sections, but no flag gates the button: it is composed
        // whenever the body runs.
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            WelneVioButtonKt.welneVioButton(
                h0.c_2.C(
                    h0.c_2.C(
                        h0.n2_2.a,
                        0.0f,
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                        1,
                    ),
                    AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                    0.0f,
                    2,
                ),
                welneVioClick,
                composerImpl,
                0,
                0,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the first large native banner ad when large banners are enabled.
     */
    private fun renderLargeBannerAd(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            // One flag gates all three large banner sections, so they appear or vanish together.
            if (state.advertisementParams.isLargeBannerEnabled) {
                composerImpl.startReplaceGroup(-332373870)
                // The NATIVE_1 slot and ButtonText.firstLargeBannerContent tie this section to the
                // first large banner. The secondary and tertiary sections differ only in slot,
                // content and group keys.
                AdBannerKt.adBannerAtPositionWithSlotBody(
                    h0.c_2.C(
                        h0.c_2.C(
                            h0.n2_2.a,
                            0.0f,
                            AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                            1,
                        ),
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                        0.0f,
                        2,
                    ).withTestTag("LargeBannerAd"),
                    AdSlot.NATIVE_1,
                    Screen.HOME.screenName,
                    refreshIndexState.value,
                    null,
                    ButtonText.firstLargeBannerContent,
                    composerImpl,
                    196656,
                    16,
                )
                composerImpl.endReplaceGroup()
            } else {
                // The empty group under its own key keeps the disabled state apart from the banner
                // group.
                composerImpl.startReplaceGroup(-331439778)
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the second large native banner ad when large banners are enabled.
     */
    private fun renderSecondaryLargeBannerAd(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            // Same flag as renderLargeBannerAd, read again here on each composition.
            if (state.advertisementParams.isLargeBannerEnabled) {
                composerImpl.startReplaceGroup(-1163027504)
                // Tagged "LargeBannerAd" like the other two large banners, so a test that looks up
                // that tag can match up to three nodes.
                AdBannerKt.adBannerAtPositionWithSlotBody(
                    h0.c_2.C(
                        h0.c_2.C(
                            h0.n2_2.a,
                            0.0f,
                            AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                            1,
                        ),
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                        0.0f,
                        2,
                    ).withTestTag("LargeBannerAd"),
                    AdSlot.NATIVE_2,
                    Screen.HOME.screenName,
                    refreshIndexState.value,
                    null,
                    ButtonText.secondLargeBannerContent,
                    composerImpl,
                    196656,
                    16,
                )
                composerImpl.endReplaceGroup()
            } else {
                // The empty group for the disabled case has a key distinct from the banner branch.
                composerImpl.startReplaceGroup(-1162093412)
                composerImpl.endReplaceGroup()
            }
        } else {
            // Skipped composition leaves the previously composed banner, or its absence, as it
            // was.
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the third large native banner ad when large banners are enabled.
     */
    private fun renderTertiaryLargeBannerAd(
        state: MainState,
        refreshIndexState: j1.d3_2<Int>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            // Same flag again, so this section never shows without the other two large sections
            // being enabled.
            if (state.advertisementParams.isLargeBannerEnabled) {
                composerImpl.startReplaceGroup(-1993681138)
                // Uses the NATIVE_3 slot and ButtonText.thirdLargeBannerContent. Otherwise the
                // arguments match the other two large banners.
                AdBannerKt.adBannerAtPositionWithSlotBody(
                    h0.c_2.C(
                        h0.c_2.C(
                            h0.n2_2.a,
                            0.0f,
                            AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                            1,
                        ),
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                        0.0f,
                        2,
                    ).withTestTag("LargeBannerAd"),
                    AdSlot.NATIVE_3,
                    Screen.HOME.screenName,
                    refreshIndexState.value,
                    null,
                    ButtonText.thirdLargeBannerContent,
                    composerImpl,
                    196656,
                    16,
                )
                composerImpl.endReplaceGroup()
            } else {
                // The empty group for the disabled case has its own key, as in the other banner
                // sections.
                composerImpl.startReplaceGroup(-1992747046)
                composerImpl.endReplaceGroup()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the horizontal magazine list between two 12 dp spacers.
     */
    private fun renderMagazineList(
        state: MainState,
        onMagazineClicked: (String, Int, String, Int) -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Same skip check as every section body in this file.
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            val spacerHeight = 12f
            // The spacer is a composable lambda, called by casting it to its (Composer, Int) form
            // with this composer and mask 0. It runs once before and once after the list, so both
            // gaps use spacerHeight.
            val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(h0.n2_2.c(androidx.compose.ui.Modifier, spacerHeight)) }
            // stringResource is resolved during composition, so the title follows configuration
            // changes such as locale on the next recomposition.
            val sectionTitle: @androidx.compose.runtime.Composable () -> String = { androidx.compose.ui.res.stringResource(HomeRoute.sectionTitleRes) }
            @Suppress("UNCHECKED_CAST") (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composerImpl, 0)
            // state.magazines and onMagazineClicked go straight to the list. Unlike
            // renderTagsList, no handler is remembered here.
            magazineHorizontalList(
                h0.c_2.C(
                    b0.p_2.h(
                        h0.n2_2.a,
                        AppTheme.colors(composerImpl, AppTheme.themeFlags).listBackground,
                        androidx.compose.ui.graphics.RectangleShape,
                    ),
                    0.0f,
                    AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                    1,
                ).withTestTag("MagazineHorizontalList"),
                state.magazines,
                onMagazineClicked,
                @Suppress("UNCHECKED_CAST") (sectionTitle as (androidx.compose.runtime.Composer, Int) -> String)(composerImpl, 0),
                composerImpl,
                ListItems.stableFlags shl 3,
                0,
            )
            // Second call of the same spacer, closing the section after the list.
            @Suppress("UNCHECKED_CAST") (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composerImpl, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the horizontal main tags list between two 12 dp spacers.
     * The click handler is remembered until one of its captured values changes.
     */
    private fun renderTagsList(
        state: MainState,
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Same skip check as the other sections. When it holds, neither the title nor the handler
        // is rebuilt.
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            val sectionTitle: @androidx.compose.runtime.Composable () -> String = { androidx.compose.ui.res.stringResource(HomeRoute.sectionTitleRes) }
            // The title is resolved before the handler is built because the list shows it and the
            // click handler captures it.
            @Suppress("UNCHECKED_CAST") val title = (sectionTitle as (androidx.compose.runtime.Composer, Int) -> String)(composerImpl, 0)
            val spacerHeight = 12f
            val spacer: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(h0.n2_2.c(androidx.compose.ui.Modifier, spacerHeight)) }
            // The first spacer is placed before the list; the matching one follows it at the end
            // of the body.
            @Suppress("UNCHECKED_CAST") (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composerImpl, 0)
            val modifier = h0.c_2.C(
                b0.p_2.h(
                    h0.n2_2.a,
                    AppTheme.colors(composerImpl, AppTheme.themeFlags).listBackground,
                    androidx.compose.ui.graphics.RectangleShape,
                ),
                0.0f,
                AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                1,
            ).withTestTag("MainTagsHorizontalList")
            // The tags list reuses magazineHorizontalList, with state.popularServices as its
            // items.
            val tags = state.popularServices
            // Non-short-circuit or makes all three changed calls run on every composition. Each
            // call also records its value in the composition, and with || a true result would skip
            // the later calls and leave their records out of step.
            val keysChanged = composerImpl.changed(onTagClicked) or
                composerImpl.changed(endlessFeedAnalytics) or
                composerImpl.changed(title)
            var onItemClick = composerImpl.rememberedValue()
            // A new handler is built only when one of the three captured values changed or P()
            // returned androidx.compose.runtime.Composer.Empty. Otherwise the stored handler is reused. Without title among the
            // keys, analytics would keep reporting an earlier title.
            if (keysChanged || onItemClick === androidx.compose.runtime.Composer.Empty) {
                // Example: a tap on an item with tagKey "k", tagId 7, tagTitle "Soup" and position
                // 2, under title "Popular", opens TitledBlock(7, "Soup") with AllFilter. It then
                // tracks SearchTags with "Popular" and "Soup", and "k" and 2 are dropped.
                onItemClick = { tagKey: String, tagId: Int, tagTitle: String, position: Int ->
                    reportSelection(onTagClicked, endlessFeedAnalytics, title, tagKey, tagId, tagTitle, position)
                }
                composerImpl.updateRememberedValue(onItemClick)
            }
            // The same title is passed as the list heading, so the shown heading and the reported
            // section title match within one composition.
            @Suppress("UNCHECKED_CAST")
            magazineHorizontalList(
                modifier,
                tags,
                onItemClick as (String, Int, String, Int) -> Unit,
                title,
                composerImpl,
                ListItems.stableFlags shl 3,
                0,
            )
            // Closing spacer, matching the one placed before the list.
            @Suppress("UNCHECKED_CAST") (spacer as (androidx.compose.runtime.Composer, Int) -> Unit)(composerImpl, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders the small banner ad whose variant alternates with the parity of the refresh index.
     */
    private fun renderAlternatingBannerAd(refreshIndexState: j1.d3_2<Int>, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Same skip check as the other sections.
        if (((changed and 3) != 2 || !composerImpl.skipping)) {
            // The flag argument is true only for odd values: 3 gives true and 4 gives false. A
            // negative odd value such as -1 gives -1 % 2 = -1 in Kotlin, so it is false.
            AlternatingAdBannerKt.bindAdBanner(
                h0.c_2.C(
                    h0.c_2.C(
                        h0.n2_2.a,
                        0.0f,
                        AppTheme.spacing(composerImpl, AppTheme.themeFlags).small,
                        1,
                    ),
                    AppTheme.spacing(composerImpl, AppTheme.themeFlags).medium,
                    0.0f,
                    2,
                ).withTestTag("SmallBannerAd"),
                AdSlot.NATIVE_SMALL,
                refreshIndexState.value % 2 == 1,
                composerImpl,
                48,
                0,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Opens the selected tag with all material types and tracks the tag search
     * for the home screen.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun sendSelectionEvent(
        onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
        endlessFeedAnalytics: EndlessFeedAnalytics,
        sectionTitle: String,
        tagKey: String,
        tagId: Int,
        title: String,
        position: Int,
    ) {
        // Navigation runs before tracking, so if onTagClicked throws, no event is tracked.
        // AllFilter is always passed, so a tag opened from the feed never carries a narrower
        // material filter.
        onTagClicked.invoke(
            ContentBlock.TitledBlock(
                tagId,
                title,
            ),
            MaterialTypeFilterRadioButton.AllFilter,
        )
        // SearchTags receives the home view name, the section title captured by the handler and
        // the tag's own title.
        endlessFeedAnalytics.track(
            EndlessFeedAnalytics.ScreenEvent.SearchTags(
                Screen.HOME.viewName,
                sectionTitle,
                title,
            ),
        )
    }
}
