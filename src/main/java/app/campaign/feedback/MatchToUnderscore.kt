/*
 * Prefixes each regex match with an underscore; for example, the match "Ab" becomes "_Ab".
 */
package app.campaign.feedback

import kotlin.jvm.internal.Lambda
import kotlin.text.MatchResult

object MatchToUnderscore : Lambda<CharSequence>(1), (MatchResult) -> CharSequence { override fun invoke(it: MatchResult): CharSequence = "_" + it.value }
