package app.ingredients.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe.form.PhotoDefaults
import app.recipe.form.TextField
import app.review.ReviewLauncher
import app.review.ReviewTrigger
import app.ui.card.AppCard
import app.ui.components3.StyledText
import icons.AppIcons
import ui2.AppTheme

/**
 * The empty promo-code card of the UGC recipe form: promo icon, "add promo code" label and an
 * add icon; a tap calls [onClick] (PromoCodeScreen.java draws the same in compiled form).
 */
@Composable
fun PromoCodeEmpty(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    AppCard(
        modifier = modifier.fillMaxWidth().height(64.dp).testTag("UgcPromoCodeEmpty"),
        backgroundColor = AppTheme.colors.surface,
        cornerRadius = 12.dp,
    ) {
        Row(Modifier.clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(AppIcons.promoCode),
                contentDescription = null,
                modifier = Modifier.size(32.dp).testTag("UgcPromocodeIcon"),
            )
            StyledText(
                modifier = Modifier.padding(horizontal = 8.dp).weight(1f).testTag("UgcPromocodeLabel"),
                text = stringResource(PhotoDefaults.promoCodeLabel),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
            Icon(
                Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp).size(24.dp).testTag("UgcPromocodeChangeBtn"),
                tint = AppTheme.colors.iconTint,
            )
        }
    }
}

/**
 * The e-mail card of the form while no address is set: the e-mail title (the required one when a
 * promo code is applied) over an "add e-mail" line; a tap calls [onClick] (EmailFilledView's empty
 * counterpart).
 */
@Composable
fun UgcEmailEmpty(modifier: Modifier = Modifier, isTitleAlt: Boolean, onClick: () -> Unit = {}) {
    AppCard(
        modifier = modifier.fillMaxWidth().testTag("UgcEmailEmptyView"),
        backgroundColor = AppTheme.colors.cardBackground,
        cornerRadius = 12.dp,
    ) {
        Row(Modifier.clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
                StyledText(
                    text = stringResource(if (isTitleAlt) PhotoDefaults.emailTitleAlt else PhotoDefaults.emailTitle),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                )
                StyledText(text = stringResource(PhotoDefaults.emailAddLabel), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            }
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(24.dp), tint = AppTheme.colors.iconTint)
        }
    }
}

/** Space for the system navigation bar under the last item of the form. */
@Composable
fun BottomBarSpacer() {
    Spacer(Modifier.navigationBarsPadding())
}

/** The impression (plating) step's text field: VerifiableTextField under the step's names. */
@Composable
fun StepDescription(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    counterModifier: Modifier = Modifier,
    state: TextField,
    placeholder: String,
    onFocused: (Offset) -> Unit = {},
) {
    VerifiableTextField(
        modifier = modifier,
        textFieldModifier = inputModifier,
        counterModifier = counterModifier,
        field = state,
        label = placeholder,
        onFocused = onFocused,
    )
}

/** Whether the keyboard is shown and its height in px (layoutInsets.bottom), as the form scrolls by. */
internal class ImeInsets(val isVisible: Boolean, val layoutInsets: ImeBottom)

internal class ImeBottom(val bottom: Int)

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun imeInsets(): ImeInsets =
    ImeInsets(WindowInsets.isImeVisible, ImeBottom(WindowInsets.ime.getBottom(LocalDensity.current)))

/** Asks for the in-app review after [trigger] (ReviewLauncher.tryLaunchReviewFlow). */
internal fun ReviewLauncher.tryShowReview(activity: Activity, trigger: ReviewTrigger) {
    tryLaunchReviewFlow(activity, trigger)
}
