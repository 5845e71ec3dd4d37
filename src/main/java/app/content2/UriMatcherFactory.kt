/*
 * Each call builds a new UriMatcher whose root code is NO_MATCH when no URI matches.
 */
package app.content2

import android.content.UriMatcher

object UriMatcherFactory : () -> UriMatcher {

    override fun invoke(): UriMatcher {
        return UriMatcher(UriMatcher.NO_MATCH)
    }
}
