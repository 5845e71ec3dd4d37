/*
 * A Context-taking function that ignores its argument and always returns an empty list.
 */
package datastore

import android.content.Context

object ContextToUnit: (Context) -> List<Any> {
	override fun invoke(p1: Context): List<Any> =
		emptyList()

}
