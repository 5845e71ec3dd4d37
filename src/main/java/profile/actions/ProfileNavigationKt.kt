/*
 * Adds a bottom-sheet destination for the legal documents route that shows the legal links sheet,
 * filled with the terms-of-service and privacy-policy URLs.
 */
package profile.actions

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import legal.Links
import app.profile.tag.ProfileLegalSheet as LegalLinksContent

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addProfileDestination() {
    // The back-stack entry is ignored, so every opening shows the same two fixed links.
    bottomSheet(Route.JuristicDocuments.path) { _ ->
        LegalLinksContent(
            profileLinkUserAgreementUri = Links.TermsOfService.url,
            profileLinkPrivacyPolicyUri = Links.PrivacyPolicy.url,
        )
    }
}
