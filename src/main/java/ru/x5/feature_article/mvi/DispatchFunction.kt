/*
 * Wraps one state reducer as a function from state to state, picked by an integer id, so a store
 * can apply it later to whatever state is current.
 */
package ru.x5.feature_article.mvi

import article.ArticleState
import events.ExternalEvent
import app.readmore.ReadMoreState

class DispatchFunction<in S, in A>(
    private val id: Int,
    private val action: A,
) : Function1<S, S> {
    override operator fun invoke(state: S): S {
        // Ids 0 to 2 pick fixed reducers, and every other id falls to keepState. An action of the
        // wrong type throws ClassCastException.
        return when (id) {
            0 -> EventCollector.applyRatingEvent(action as ArticleState, state as ArticleState)
            1 -> ReadMoreLoader.withReadMore(action as ReadMoreState, state as ArticleState)
            2 -> AuthorBlockingObserver.unwrapState(action as kotlin.jvm.internal.e0_2, state as ArticleState)
            else -> ItemsCollector.keepState(action as ExternalEvent.Update, state as ArticleState)
        } as S
    }
}
