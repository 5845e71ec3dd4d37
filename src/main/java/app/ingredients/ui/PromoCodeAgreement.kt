/*
 * Renders a sentence of body text with two tappable links, one to the promo terms and one to the
 * service terms, and opens the matching page on tap. Each link span carries a string annotation
 * under the key "tag". The click handler reads that annotation at the tapped offset to pick the
 * URL. Navigation goes through an injected link opener, together with the host activity and a page
 * title.
 */
package app.ingredients.ui

import android.net.Uri
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import common.R as CommonR
import app.navigation2.LinkProcessor as LinkOpener
import app.ui.LocalActivity as LocalHostActivity
import org.koin.compose.koinInject
import ui2.AppTheme
import ugc.R

@Composable
public fun showPromoCodeAgreement(
    modifier: Modifier = Modifier,
    promoTermsUrl: String?,
) {
    val regularStyle = AppTheme.typography.body.toSpanStyle().copy(color = AppTheme.colors.textPrimary)
    val linkStyle = AppTheme.typography.bodyAccent.toSpanStyle().copy(color = AppTheme.colors.textLink)
    val prefix = stringResource(R.string.ugc_promocode_agreement_prefix)
    val promoLinkText = stringResource(R.string.ugc_promocode_promo_link)
    val agreementLinkText = stringResource(R.string.ugc_promocode_agreement_link)
    // remember has no keys, so the string is built once and keeps the first styles and texts it
    // read, even if the theme or resources change later.
    val agreementText = remember {
        buildAnnotatedString {
            withStyle(regularStyle) {
                append(prefix)
            }
            // This annotation is closed by the pop() below, so it covers the leading space and the
            // promo link text; taps on those characters resolve to "promo".
            pushStringAnnotation("tag", "promo")
            withStyle(linkStyle) {
                append(" ")
                append(promoLinkText)
            }
            pop()
            withStyle(regularStyle) {
                // The plain separator between the two links is outside any annotation, so taps on
                // it open nothing.
                append(" \u0438 ")
            }
            // No pop follows, so this annotation runs to the end of the text and covers the whole
            // agreement link.
            pushStringAnnotation("tag", "agreement")
            withStyle(linkStyle) {
                append(agreementLinkText)
            }
        }
    }
    val linkOpener = koinInject<LinkOpener>()
    val activity = LocalHostActivity.current
    val agreementTitle = stringResource(CommonR.string.agreement_title)
    // The page title reuses the same resource as the visible promo link text.
    val promoTitle = stringResource(R.string.ugc_promocode_promo_link)
    ClickableText(
        text = agreementText,
        modifier = modifier,
        onClick = { offset ->
            // Opens the link behind the tapped annotation, if any
            val annotation = agreementText.getStringAnnotations("tag", offset, offset).firstOrNull()
            if (annotation != null) {
                // Annotation values other than the two handled here do nothing. A null
                // promoTermsUrl falls back to a fixed promo page.
                when (annotation.item) {
                    "promo" -> linkOpener.process(
                        activity,
                        Uri.parse(promoTermsUrl ?: "https://promo.example/agreement"),
                        title = promoTitle,
                    )
                    "agreement" -> linkOpener.process(
                        activity,
                        Uri.parse("https://service.example/about/tos"),
                        title = agreementTitle,
                    )
                }
            }
        },
    )
}
