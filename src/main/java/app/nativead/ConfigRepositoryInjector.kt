/*
 * Resolves an object for the AppPreferences class when constructed and keeps it, untyped, in
 * value.
 */
package app.nativead

import app.settings2.AppPreferences

class ConfigRepositoryInjector : tv.a_2 {
    override fun n(): sv.a_2 = op.a_2.F()

    val value: Any? = n().c.d.a(null, null, AppPreferences::class)
}
