package profile.actions

import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import legal.Links
import ui.profile.LegalLinksContent

fun NavGraphBuilder.addProfileDestination() {
    // Opens as a bottom sheet; both URLs come from fixed Links constants, not route arguments.
    bottomSheet(Route.ProfileLegalInfo.path) { _ ->
        LegalLinksContent(
            termsAndConditionsUrl = Links.TermsOfService.url,
            privacyPolicyUrl = Links.PrivacyPolicy.url,
        )
    }
}
