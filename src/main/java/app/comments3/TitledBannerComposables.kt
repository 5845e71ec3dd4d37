/*
 * Renders a caller-supplied title above an info banner, with both centered horizontally in a
 * column that is inset 16 dp on each side.
 */
package app.comments3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.material.navigation.R
import app.ui.banner.Banner
import app.ui.banner.BannerType
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

@Composable
fun titledBanner(modifier: Modifier = Modifier, title: String) {
    // The caller's modifier comes first, so the 16 dp horizontal padding is added on top of
    // whatever that modifier already sets.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        styledText(
            modifier = Modifier.padding(bottom = 16.dp),
            text = title,
            style = AppTheme.typography.title
        )
        // The banner text is a plain AnnotatedString with no styling spans, built from a string
        // resource.
        Banner(
            type = BannerType.INFO,
            text = AnnotatedString(stringResource(R.string.titled_banner_info))
        )
    }
}
