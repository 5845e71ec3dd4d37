package app.storecart2

/** Throwable.toErrorText in the object form SubCategoryStore calls. */
object ErrorMapper {
    fun toErrorText(throwable: Throwable, code: Int, fallbackResId: Int): ErrorText =
        throwable.toErrorText(code, fallbackResId)
}
