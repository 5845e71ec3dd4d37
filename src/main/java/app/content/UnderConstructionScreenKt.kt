/*
 * Builds the under-construction screen and registers it at its route. While the app is loading,
 * the body shows only a centred spinner. Otherwise it shows a centred illustration, a title, a
 * message and a tappable back label, with a footer of two social icons below. Tapping an icon
 * sends a view intent for a fixed web address to whatever external app handles it.
 */
package app.content

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import app.core3.composable
import app.resources.R as CommonR
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import icons.AppIcons

/**
 * The destination renders whatever composable UnderConstructionNavigation.getGraph() returns, and
 * passes that composable the back stack entry.
 */
fun NavGraphBuilder.underConstructionScreen(): Unit {
    composable(Route.UnderConstruction.path) {
        UnderConstructionNavigation.getGraph()(it)
    }
}

@Composable
internal fun UnderConstructionScreenBody(modifier: Modifier = Modifier, isAppLoading: Boolean, onBackPressed: () -> Unit): Unit {
   // The early return replaces the whole layout with the spinner, so neither the content nor the
   // social footer is composed while loading.
   if (isAppLoading) {
    UnderConstructionLoading()
    return
   }
    Column(
    modifier = modifier.fillMaxSize().background(AppTheme.colors.background),
   ) {
    // weight(1f) gives the content all the height the footer does not use, which keeps SocialLinks
    // pinned to the bottom of the screen.
    UnderConstructionContent(
    modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
onBackPressed = onBackPressed
    )
    SocialLinks()
  }
}

@Composable
private fun UnderConstructionContent(modifier: Modifier = Modifier, onBackPressed: () -> Unit) {
    Column(
    modifier = modifier,
verticalArrangement = Arrangement.Center,
horizontalAlignment = Alignment.CenterHorizontally,
   ) {
    // A null contentDescription marks the illustration as decorative, so accessibility services
    // skip it.
    Image(painter = painterResource(CommonR.drawable.img_under_construction), contentDescription = null)

    styledText(
    modifier = Modifier.padding(top = 16.dp),
text = stringResource(R.string.under_construction_title),
style = AppTheme.typography.titleLarge,
textAlign = TextAlign.Center
   )

    styledText(
    modifier = Modifier.padding(top = 16.dp),
text = stringResource(R.string.under_construction_message),
style = AppTheme.typography.bodyLarge,
textAlign = TextAlign.Center
   )

    // This label is the only control on the screen that calls onBackPressed.
    styledText(
    modifier = Modifier
   .padding(top = 16.dp)
   .clickable { onBackPressed() },
text = stringResource(CommonR.string.action_label),
style = AppTheme.typography.bodyLarge,
color = AppTheme.colors.accent
   )
   }
}

@Composable
private fun UnderConstructionLoading() {
    Box(modifier = Modifier.fillMaxSize()) {
    // The vertical padding is uneven (60dp top, 28dp bottom), so the centred 24dp spinner sits (60
    // − 28) / 2 = 16dp below the true centre.
    CircularProgressIndicator(
    modifier = Modifier
   .padding(top = 60.dp, bottom = 28.dp)
   .size(24.dp)
   .align(Alignment.Center),
color = AppTheme.colors.accent
   )
   }
}

@Composable
private fun SocialLinks(modifier: Modifier = Modifier) {
    // The context is read here during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
    modifier = modifier.background(AppTheme.colors.surface).padding(horizontal = 16.dp),
verticalArrangement = Arrangement.Center,
horizontalAlignment = Alignment.CenterHorizontally,
   ) {
    styledText(
    modifier = Modifier.padding(top = 16.dp),
text = stringResource(R.string.follow_us),
style = AppTheme.typography.bodyLarge,
textAlign = TextAlign.Center
   )

    Row(
    modifier = Modifier.padding(top = 12.dp, bottom = 36.dp),
horizontalArrangement = Arrangement.Center,
verticalAlignment = Alignment.CenterVertically,
   ) {
    Image(
    painter = painterResource(AppIcons.vk),
contentDescription = null,
modifier = Modifier
   .clickable { openVkCommunity(context) }
   .size(48.dp),
colorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
   )

    // This spacer puts a fixed 24dp gap between the two 48dp icons.
    Spacer(modifier = Modifier.width(24.dp))

    Image(
    painter = painterResource(AppIcons.telegram),
contentDescription = null,
modifier = Modifier
   .clickable { openTelegramChannel(context) }
   .size(48.dp),
colorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
   )
   }
   }
}

/**
 * Passes a fixed community address to openLink.
 */
private fun openVkCommunity(context: Context) {
   openLink(context, "https://vk.com/example_channel")
}

/**
 * Passes a fixed channel address to openLink.
 */
private fun openTelegramChannel(context: Context) {
   openLink(context, "https://t.me/example_channel")
}

// Opens the link in an external app; a missing handler is only logged.
private fun openLink(context: Context, url: String) {
// Only ActivityNotFoundException is caught, so any other exception from startActivity still
// reaches the click handler.
try {
     context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
     Log.e("underConstructionScreen", "Exception occurred", e)
    }
}
