/*
 * Draws a full-screen favorite onboarding overlay on a translucent scaffold: a header, three hint
 * tooltips and two accent spotlight areas, where taps lead to onDismiss. resolveDialogColors reads
 * the colours, and registerFavoriteEffect switches both system bars to a light overlay style while
 * the screen is in composition. When the screen leaves composition, FavoriteEffect.dispose
 * restores a style chosen by favoriteMode.
 */
package app.ui.bottomsheet

import android.annotation.SuppressLint
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import d10.AppIcons
import app.compose.ui.Spotlight
import ru.x5.food.MainActivity
import app.onboarding.ArrowAlignment
import app.onboarding.ArrowSide
import app.onboarding.Tooltip
import app.search2.HeaderText
import xz.R
import ui2.AppTheme
import app.ui.colors.AppColors

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showFavoriteScreen(activity: MainActivity, favoriteMode: Boolean, onDismiss: () -> Unit) {
    resolveDialogColors(activity, favoriteMode)
    // Alpha 0.8 leaves whatever is drawn behind the scaffold partly visible.
    Scaffold(
        backgroundColor = AppColors.backgroundPrimary.copy(alpha = 0.8f),
        content = { paddingValues ->
            drawFavoriteItem(onDismiss, paddingValues)
        }
    )
}

@Composable
private fun drawFavoriteItem(
    onDismiss: () -> Unit,
    paddingValues: PaddingValues,
) {
    // A tap anywhere in the column dismisses the overlay. Passing null for the interactionSource
    // and the indication means no ripple or pressed state is shown.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(AppTheme.dimens.contentPadding)
            .clickable(interactionSource = null, indication = null, onClick = onDismiss),
    ) {
        // The icon is aligned to the end edge. Clipping to the round shape before clickable keeps
        // the bounded ripple inside that shape.
        Icon(
            painter = painterResource(AppIcons.favorite),
            contentDescription = "Favorite",
            modifier = Modifier
                .size(24.dp)
                .clip(AppTheme.shapes.round)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true, color = AppColors.contentPrimary),
                    onClick = onDismiss,
                )
                .align(Alignment.End),
            tint = AppColors.contentPrimary,
        )
        drawFavoriteBody(onDismiss)
    }
}

@Composable
private fun drawFavoriteBody(onDismiss: () -> Unit) {
    // The trailing full-size Box comes after the Column inside this Box. It is therefore drawn
    // above the hints and gets taps over the whole body first, sending them to onDismiss.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 22.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
                .pointerInput(Unit) {
                    detectTapGestures { onDismiss() }
                },
        ) {
            HeaderText(
                text = stringResource(feature.main.R.string.favorite_onboarding_title),
                textColor = AppColors.contentPrimary,
                backgroundColor = AppColors.backgroundPrimary,
            )
            Spacer(modifier = Modifier.height(18.dp))
            Tooltip(
                text = stringResource(app.content.R.string.favorite_hint_top),
                arrowSide = ArrowSide.TOP,
            )
            Spacer(modifier = Modifier.height(46.dp))
            // With no click handler and empty content, this only draws an accent-coloured area
            // with 16dp corners. Its size is decided inside Spotlight, since the modifier is
            // empty.
            Spotlight(
                modifier = Modifier,
                color = AppColors.accent,
                cornerRadius = 16.dp,
                onClick = null,
            ) {}
            Spacer(modifier = Modifier.height(18.dp))
            // This end-aligned hint sits 18dp under the spotlight, with its top arrow placed on
            // the left side.
            Tooltip(
                modifier = Modifier.align(Alignment.End),
                text = stringResource(app.content.R.string.favorite_hint_end),
                textAlign = TextAlign.End,
                arrowSide = ArrowSide.TOP,
                arrowAlignment = ArrowAlignment.LEFT,
            )
            // In the full-height column, this weighted spacer takes all the leftover height. That
            // pushes the last tooltip, the divider and the final 24dp gap to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The hint is indented 136dp from the start and has a bottom arrow offset by 30dp,
            // above the spotlight drawn by drawDivider.
            Tooltip(
                modifier = Modifier.padding(start = 136.dp),
                text = stringResource(app.content.R.string.favorite_hint_bottom),
                textAlign = TextAlign.Start,
                arrowSide = ArrowSide.BOTTOM,
                arrowOffset = 30.dp,
            )
            Spacer(modifier = Modifier.height(18.dp))
            drawDivider()
            Spacer(modifier = Modifier.height(24.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = null, indication = null, onClick = onDismiss),
        )
    }
}

@Composable
private fun drawDivider() {
    Spotlight(cornerRadius = 16.dp, onClick = null) {}
}

@Composable
private fun resolveDialogColors(activity: MainActivity, favoriteMode: Boolean) {
    // The colours are resolved on every composition, but only the values from the first one reach
    // the effect.
    val overlayColor = activity.getColor(R.color.status_bar_overlay)
    val darkColor = activity.getColor(R.color.status_bar_dark)
    val gray400 = activity.getColor(R.color.gray_400)

    // Keyed on Unit, the effect runs once on entering composition and is not restarted when
    // favoriteMode or the colours change.
    DisposableEffect(Unit) {
        registerFavoriteEffect(activity, overlayColor, favoriteMode, darkColor, gray400)
    }
}

private fun registerFavoriteEffect(
    activity: MainActivity,
    overlayColor: Int,
    favoriteMode: Boolean,
    darkColor: Int,
    gray400: Int,
): DisposableEffectResult {
    // The overlay colour serves as both the light and the dark scrim, so the bars look the same in
    // either system theme.
    activity.enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(overlayColor, overlayColor),
        navigationBarStyle = SystemBarStyle.light(overlayColor, overlayColor),
    )
    return FavoriteEffect(favoriteMode, activity, darkColor, gray400)
}
