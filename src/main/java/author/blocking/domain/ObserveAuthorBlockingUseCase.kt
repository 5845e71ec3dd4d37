package author.blocking.domain

interface ObserveAuthorBlockingUseCase {
    /** Suspends while collecting; calls onChange(authorId, isBlocked) for every change. */
    suspend fun observe(onChange: suspend (authorId: Int, isBlocked: Boolean) -> Unit)
}
