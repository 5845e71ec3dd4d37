package ru.x5.feature_article.mvi

import app.article2.ArticleState
import author.SubscriptionEvent
import comments.withAuthorBlocked
import comments.withCommentReverted
import app.article.ContentType
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import rating.Rating
import app.rating.RatingMaterialInteractor
import readmore.ReadMoreInteractor
import app.readmore.ReadMoreState
import readmore.withExpandedMaterials
import readmore.withMaterialsReset
import readmore.withTruncatedMaterials

internal class ArticleStore(
    private val articleDependency: ArticleDependency,
    private val readMoreInteractor: ReadMoreInteractor,
    private val ratingMaterialInteractor: RatingMaterialInteractor,
    private val appConfigRepository: AppConfigRepository,
    private val authStateRepository: AuthStateRepository,
) : BaseStore<ArticleState, ArticleAction>() {

    private fun observeConfig() = scope.launch {
        appConfigRepository.config.collect { config ->
            if (config != null) {
                accept(ArticleAction.HandleConfig(config))
            }
        }
    }

    private fun observeComments() = scope.launch {
        articleDependency.observeComments().collect { items ->
            if (!state.value.isLoading) {
                val next = state.value.copy(
                    comments = items.take(10).toPersistentList(),
                    totalComments = items.size
                )
                updateState { next }
            }
        }
    }

    private fun observeAuth() = scope.launch {
        authStateRepository.observeAuthorized().collect { authorized ->
            accept(ArticleAction.HandleAuth(authorized))
        }
    }

    // Restores the comment with the given id when the launched work fails
    private fun commentErrorHandler(commentId: Int) = CoroutineExceptionHandler { _, _ ->
        updateState { state ->
            state.copy(comments = state.comments.withCommentReverted(commentId).toPersistentList())
        }
    }

    private fun loadRating() = scope.launch {
        // Any failure falls back to Rating(false), so the rating field is always replaced.
        val rating = runCatching {
            ratingMaterialInteractor.getRating(state.value.articleId, ContentType.ARTICLE)
        }.getOrDefault(Rating(false))
        updateState { it.copy(rating = rating) }
    }

    private fun loadReadMore() = scope.launch {
        val readMore = runCatching {
            val params = articleDependency.readMoreConfig.blockParams
            readMoreInteractor.loadReadMore(
                state.value.articleId,
                ContentType.ARTICLE,
                params.blockId
            ).copy(adParams = params.adParams)
        }.getOrDefault(ReadMoreState(isLoading = false, isError = true))
        updateState { it.copy(readMoreState = readMore) }
    }

    private fun observeAuthorBlockingEvents() = scope.launch {
        articleDependency.observeAuthorBlocking().collect { id, value ->
            val currentState = state.value
            // A null author never matches, so the article-level flags below change only when the
            // blocked id is this article's author.
            val isAuthor = currentState.author?.id == id
            // Comments and read-more materials are updated for any blocked id, not just the
            // article's author.
            var nextState = currentState.copy(
                comments = currentState.comments.withAuthorBlocked(id, value).toPersistentList(),
                readMoreState = currentState.readMoreState.withTruncatedMaterials(id, value)
            )
            if (isAuthor) {
                // A blocked author can't stay subscribed
                val author = if (value) {
                    nextState.author?.copy(isSubscribed = false)
                } else {
                    // Unblocking leaves the subscription flag as it was.
                    nextState.author
                }
                nextState = nextState.copy(isAuthorBlocked = value, author = author)
            }
            updateState { nextState }
        }
    }

    private fun observeSubscriptionEvents() = scope.launch {
        articleDependency.observeSubscriptions().collect { event ->
            when (event) {
                // A reset clears the author's subscription and resets the read-more materials.
                SubscriptionEvent.Reset -> updateState {
                    it.copy(
                        readMoreState = it.readMoreState.withMaterialsReset(),
                        author = it.author?.copy(isSubscribed = false)
                    )
                }

                is SubscriptionEvent.Changed -> updateState {
                    val author = it.author
                    // Only the article's own author gets the new subscription flag, while
                    // read-more materials are updated for whichever author the event names.
                    val nextAuthor = if (author != null && author.id == event.authorId) {
                        author.copy(isSubscribed = event.isSubscribed)
                    } else {
                        author
                    }
                    it.copy(
                        author = nextAuthor,
                        readMoreState = it.readMoreState.withExpandedMaterials(event.authorId, event.isSubscribed)
                    )
                }
            }
        }
    }

    private fun removeRating() = scope.launch {
        // On failure the current rating stays and the error goes to handleError.
        runCatching {
            val rating = ratingMaterialInteractor.removeRating(state.value.articleId, ContentType.ARTICLE)
            updateState { it.copy(rating = rating) }
        }.onFailure(::handleError)
    }
}
