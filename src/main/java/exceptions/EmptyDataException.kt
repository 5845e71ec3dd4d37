package exceptions

/** Thrown when a load returns no data; the tag feed maps it to AuthResult.EmptyDataFailure. */
class EmptyDataException : Exception()
