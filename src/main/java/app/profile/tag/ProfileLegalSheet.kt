/*
 * Shows a bottom sheet with two outlined buttons that open the user agreement and the privacy
 * policy through the in-app web route. Each button resolves its localized title during
 * composition. Its click handler passes that title and the matching URI to a private helper, which
 * builds a Route.Web path and hands it to NavDispatcher.
 */
package app.profile.tag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import profile.actions.StringIds
import app.navigation2.NavDispatcher
import app.navigation2.Route
import testing.withTestTag as appTestTag
import ui.button3.IconSpec
import icons.AppIcons
import bottomsheet.BottomSheetView
import androidx.compose.ui.res.stringResource

private fun navigateToUserAgreement(
    title: String,
    profileLinkUserAgreementUri: String
) {
    // The title goes into the web route along with the URI, so the opened page can carry the same
    // label as the button that opened it.
    NavDispatcher.navigate(Route.Web.buildPath(title, profileLinkUserAgreementUri))
}

private fun navigateToPrivacyPolicy(
    title: String,
    profileLinkPrivacyPolicyUri: String
) {
    NavDispatcher.navigate(Route.Web.buildPath(title, profileLinkPrivacyPolicyUri))
}

@Composable
fun ProfileLegalSheet(
    profileLinkUserAgreementUri: String,
    profileLinkPrivacyPolicyUri: String
) {
    BottomSheetView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // stringResource works only during composition, so both titles are read here and captured
        // by the click lambdas instead of being resolved inside the navigation helpers.
        val userAgreementTitle = stringResource(StringIds.userAgreement)
        val privacyPolicyTitle = stringResource(StringIds.privacyPolicy)

        OutlinedButton(
            modifier = Modifier.appTestTag("ProfileUserAgreement"),
            text = userAgreementTitle,
            icon = IconSpec(AppIcons.arrowRight, IconSpec.AlignSide.RIGHT),
            onClick = { navigateToUserAgreement(userAgreementTitle, profileLinkUserAgreementUri) },
        )
        // The 24.dp gap separates the two buttons, and the 36.dp spacer after the second button
        // leaves room at the bottom of the sheet.
        Spacer(Modifier.height(24.dp))
        OutlinedButton(
            modifier = Modifier.appTestTag("ProfilePrivacyPolicy"),
            text = privacyPolicyTitle,
            icon = IconSpec(AppIcons.arrowRight, IconSpec.AlignSide.RIGHT),
            onClick = { navigateToPrivacyPolicy(privacyPolicyTitle, profileLinkPrivacyPolicyUri) },
        )
        Spacer(Modifier.height(36.dp))
    }
}
