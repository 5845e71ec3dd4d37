/*
 * Builds the sales screen's scaffold: an app bar with a localized title, a back action and tinted
 * icons over the theme background, with the ad view placed inside a content box.
 */
package app.mysales

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.coroutines3.ContentTypeIds
import app.testing.TestTagModifier
import ui2.AppTheme
import app.food2.AppBar

@Composable
fun MySalesContainer( hasFirstAd: Boolean,
                      onBack: () -> Unit = {},
                      onRetry: () -> Unit = {}) {
    Scaffold( modifier = TestTagModifier.withTestTag(Modifier, "MySalesMainContainer"),
        topBar = {
            AppBar(
                title = stringResource(ContentTypeIds.mySalesTitle),
                onBack = onBack,
                iconColorFilter = ColorFilter.tint(AppTheme.colors.icon)
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        // The padding is applied to the container only
        MySalesContentBox(Modifier.padding(paddingValues), hasFirstAd) {
            // hasFirstAd goes to both the box and the ad view, and retry requests go straight to
            // the caller's onRetry.
            AdMobMySalesView(Modifier,
                hasFirstAd,
                onRetry)
        }
    }
}
