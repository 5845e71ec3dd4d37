@file:JvmName("HttpLoggingInterceptorKt")

package ru.x5.media.data.network

import tr.h_2
import java.io.EOFException

fun h_2.isProbablyUtf8(): Boolean {
	try {
		val prefix = h_2()
		val byteCount = if (c < 64L) c else 64L
		D(prefix, 0L, byteCount)
		repeat(16) {
			if (prefix.Q()) return true
			val codePoint = prefix.x0()
			if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
				return false
			}
		}
		return true
	} catch (_: EOFException) {
		return false
	}
}
