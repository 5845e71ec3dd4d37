package app.error

/** The call form of [Throwable.mapError], as callers write it: mapError(throwable). */
fun mapError(throwable: Throwable): AppError = throwable.mapError()
