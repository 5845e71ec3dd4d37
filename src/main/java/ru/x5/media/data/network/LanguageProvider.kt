/*
 * Returns the default locale's language code, falling back to "ru" when it is blank.
 */
package ru.x5.media.data.network

import java.util.Locale

object LanguageProvider {

	fun get(): String {
		val language = Locale.getDefault().language
		return if (language.isBlank()) "ru" else language
	}
}
