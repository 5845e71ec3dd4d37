package ru.x5.media.data.network

import app.util3.n_2

internal class NetworkLogger : HttpLoggingInterceptor.Logger {
	override fun log(message: String) {
		n_2.j(n_2.a, message, 6)
	}
}
