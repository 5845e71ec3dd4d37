package exceptions

/** Thrown when a load returns no data; the tag feed maps it to AppError.EmptyDataFailure. */
class EmptyDataException : Exception()
