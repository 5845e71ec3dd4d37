/*
 * Fixed set of web addresses, each a singleton object holding its url, so a when over Links can be
 * exhaustive.
 */
package legal

sealed class Links(
    val url: String,
) {
    object PrivacyPolicy: Links("https://recipes.example/about/privacy-policy")
    object TermsOfService: Links("https://recipes.example/about/tos")
    object AboutLinks: Links("https://recipes.example/about")
}
