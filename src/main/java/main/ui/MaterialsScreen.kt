/*
 * Renders a titled horizontal carousel of material cards that wraps around, with a row of dot
 * indicators below it. MaterialsSection maps each pager page onto a card by taking the page modulo
 * the list size, so a huge page count behaves as an endless loop over the same materials. The
 * pager's current page is passed to MainSliderBullets, which applies the same modulo to pick the
 * one highlighted dot drawn by MainSliderBulletActive. Card callbacks are wrapped in remembered
 * lambdas that add the material's user, ids and position before they reach the caller's handlers.
 */
package main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.article.model.MaterialHorizontalCard
import app.article.model.analyticsId
import app.article.model.toClickedMaterial
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun MaterialsSection(modifier: Modifier = Modifier, materials: ImmutableList<Material>, title: String, onMaterialClicked: (Material, Int) -> Unit, onMarketingClick: (String, Int) -> Unit, onUnblockClick: (Material.User, Long, Long) -> Unit, userId: Int?, onAuthorClick: (Material.User, Long, Long) -> Unit, onSubscribeClick: (Material.User, Long, Long) -> Unit, onVideoCoverClick: (Int, String, Int) -> Unit)
{

    Column(modifier = modifier)
    {
        Row(modifier = Modifier.fillMaxWidth()
                               .padding(start = 16.dp, end = 16.dp, bottom = 16.dp))
        {
            AppText(modifier = Modifier.align(Alignment.CenterVertically)
                                       .testTag("MainNewRecipesText"),
                    text = title,
                    style = AppTheme.textStyles.largeBold,
                    textAlign = TextAlign.Left,
                    maxLines = 2)
        }

        // An empty list gets a zero-page pager, so the page lambda below never runs and never
        // takes a modulo by zero. Otherwise the start page is the middle rounded down to a
        // multiple of the list size. For example, with 4 materials, 1073741823 minus 3 gives
        // 1073741820, which maps to card 0.
        val pagerState = if (materials.isEmpty())
        {
            rememberPagerState { 0 }
        }
        else
        {
            // Start in the middle of a practically endless pager so it can be scrolled both ways
            rememberPagerState(MAX_PAGER_COUNT / 2 - (MAX_PAGER_COUNT / 2) % materials.size)
            {
                MAX_PAGER_COUNT
            }
        }

        HorizontalPager(
                state = pagerState,
                modifier = Modifier.testTag("MainSlider"),
                pageSize = MaterialsPageSize(8.dp),
                pageSpacing = 8.dp)
        { page ->
            val cardPage = page % materials.size

            // cardPage, the page modulo the list size, is the real list index. For example, page
            // 1073741821 with 4 materials gives card 1, and that index is used for the lookup, the
            // test tag and the click position.
            val material = materials[cardPage]

            // Each wrapper is remembered under the values it captures, so the card receives the
            // same lambda instance until one of those values changes. Author and subscribe taps do
            // nothing when the material has no user. The video cover callback receives the
            // unwrapped pager page rather than cardPage.
            MaterialHorizontalCard(material,
                                   Modifier.fillMaxWidth()
                                           .testTag("MaterialHorizontalCard" + cardPage),
                                   userId,
                                   remember(onMaterialClicked, material, cardPage)
                                   {
                                       { _: Int -> onMaterialClicked(toClickedMaterial(material), cardPage) }
                                   },
                                   onMarketingClick,
                                   onUnblockClick,
                                   remember(material, onAuthorClick)
                                   {
                                       { material.user?.let { onAuthorClick(it, material.id, analyticsId(material)) } }
                                   },
                                   remember(material, onSubscribeClick)
                                   {
                                       { material.user?.let { onSubscribeClick(it, material.id, analyticsId(material)) } }
                                   },
                                   remember(onVideoCoverClick, page)
                                   {
                                       { index: Int, type: String -> onVideoCoverClick(index, type, page) }
                                   })
        }
        // Only the raw current page and the list size are passed, and the bullets reduce the page
        // themselves.
        MainSliderBullets(pagerState.currentPage, materials.size, Modifier.fillMaxWidth().padding(top = 8.dp))
    }
}

@Composable
private fun MainSliderBullets(currentPage: Int, pageCount: Int, modifier: Modifier = Modifier)
{
    // This is the same wrap as the pager pages, guarded for an empty list, where no bullets are
    // drawn anyway.
    val position = if (pageCount == 0) 0 else currentPage % pageCount

    Row(modifier = Modifier.testTag("MainSliderBullets")
                           .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.sizes.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically)
    {
        // One bullet is drawn per material, and only the one at position is active.
        for (i in 0 until pageCount)
        {
            MainSliderBulletActive(active = i == position)
        }
    }
}

@Composable
private fun MainSliderBulletActive(active: Boolean, modifier: Modifier = Modifier)
{
    val color = if (active)
    {
        AppTheme.colors.primary
    } else
    {
        AppTheme.colors.primaryVariant
    }

    // The test tag reflects the active state, so tests can find the highlighted bullet.
    Box(modifier = Modifier.testTag(if (active) "MainSliderActiveBullet" else "MainSliderInactiveBullet")
                           .then(modifier)
                           .background(color, CircleShape)
                           .size(8.dp))
}

/**
 * This is the page count of the wrapping pager, large enough that reaching either end by swiping
 * is not practical.
 */
private const val MAX_PAGER_COUNT: Int = Int.MAX_VALUE
