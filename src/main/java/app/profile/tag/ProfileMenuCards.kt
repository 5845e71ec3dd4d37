package app.profile.tag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.ConfigRepository
import app.resources.CommonStrings
import org.koin.compose.koinInject
import profile.actions.ScreenEvent
import profile.actions.StringIds

/**
 * The second list of the profile tab's menu, profile/ui/ProfileScreen.kt's ProfileContent (kept in
 * compiled form, out of the build) in source form: a card with settings, "rate the app" (only
 * while the config turns in-app review and its profile entry on), sharing and support, then a card
 * with "what is it", the legal documents and, for [showExit], the sign-out row, which calls
 * [onExit]. Every other row sends its ScreenEvent through [onEvent].
 */
@Composable
internal fun ProfileMenuCards(
    showExit: Boolean,
    onExit: () -> Unit,
    onEvent: (ScreenEvent) -> Unit,
) {
    Column {
        Surface {
            Column {
                ProfileTag(
                    modifier = Modifier.testTag("ProfileSettings"),
                    onClick = { onEvent(ScreenEvent.OnSettingsClicked.INSTANCE) },
                    title = stringResource(StringIds.settings),
                )
                if (isRateAppEnabled()) {
                    ProfileTag(
                        modifier = Modifier.testTag("ProfileRateApp"),
                        onClick = { onEvent(ScreenEvent.OnRateAppClicked.INSTANCE) },
                        title = stringResource(StringIds.rateApp),
                    )
                }
                ProfileTag(
                    modifier = Modifier.testTag("ProfileShareApp"),
                    onClick = { onEvent(ScreenEvent.OnShareAppClicked.INSTANCE) },
                    title = stringResource(StringIds.shareApp),
                )
                ProfileTag(
                    modifier = Modifier.testTag("ProfileHelpdesk"),
                    onClick = { onEvent(ScreenEvent.OnWriteToSupportClicked.INSTANCE) },
                    title = stringResource(StringIds.helpdesk),
                    showDivider = false,
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Surface {
            Column {
                ProfileTag(
                    modifier = Modifier.testTag("ProfileWhatIsFoodRu"),
                    onClick = { onEvent(ScreenEvent.OnWhatIsItFoodRuClicked.INSTANCE) },
                    title = stringResource(StringIds.whatIsFoodRu),
                )
                // The documents row keeps its divider only when the sign-out row follows.
                ProfileTag(
                    modifier = Modifier.testTag("ProfileJuristicDocs"),
                    onClick = { onEvent(ScreenEvent.OnJuristicDocumentsClick.INSTANCE) },
                    title = stringResource(StringIds.juristicDocs),
                    showDivider = showExit,
                )
                if (showExit) {
                    ProfileTag(
                        modifier = Modifier.testTag("ProfileExit"),
                        onClick = onExit,
                        title = stringResource(CommonStrings.exit),
                        showDivider = false,
                    )
                }
            }
        }
    }
}

/**
 * In-app review and its profile entry are both on in the config (the entry is this config's
 * passive feedback: a review the user starts); a missing config shows no row.
 */
@Composable
private fun isRateAppEnabled(): Boolean {
    val config = koinInject<ConfigRepository>().config.collectAsState().value
    val review = config?.inAppReview ?: return false
    return review.active && review.passiveFeedback.active
}
