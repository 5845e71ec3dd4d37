/*
 * Forwards logging-interceptor messages to OkHttp's platform logger.
 */
package ru.x5.media.data.network

import okhttp3.internal.platform.Platform

internal class NetworkLogger : HttpLoggingInterceptor.Logger {
	override fun log(message: String) {
		Platform.get().log(message)
	}
}
