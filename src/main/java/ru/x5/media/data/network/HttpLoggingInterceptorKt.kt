/*
 * Guesses whether a buffer holds text by decoding up to 16 code points from a copy of its first 64
 * bytes. Control characters other than whitespace mean it is not text.
 */
@file:JvmName("HttpLoggingInterceptorKt")

package ru.x5.media.data.network

import okio.Buffer
import java.io.EOFException

fun Buffer.isProbablyUtf8(): Boolean {
	try {
		val prefix = Buffer()
		val byteCount = if (size < 64L) size else 64L
		copyTo(prefix, 0L, byteCount)
		repeat(16) {
			if (prefix.exhausted()) return true
			val codePoint = prefix.readUtf8CodePoint()
			if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
				return false
			}
		}
		return true
	} catch (_: EOFException) {
		return false
	}
}
