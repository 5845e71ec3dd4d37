/*
 * A Function1 over CommentRatingState that bundles a state and a payload, both captured at
 * construction. When invoked, it passes these together with the current state to one of three
 * CommentRatingStore reducers, chosen by kind. The captured state is fixed for each instance,
 * while the state given to invoke is whatever the caller supplies at call time, so each reducer
 * receives two possibly different states.
 */
package ru.x5.feature_comment_rating.mvi;

import kotlin.jvm.functions.Function1;

import app.comment.state.CommentRatingState;
import rating.Rating;

public final class CommentRatingFunction implements Function1 {
    /**
     * Read as a CommentRatingState.Comment for kinds 0 and 1 and as a Rating for any other kind;
     * the constructor does not check this.
     */
    public final Object payload;
    public final int kind;

    public final CommentRatingState state;

    @Override
    public final Object invoke(final Object obj) {
        // Kinds 0 and 1 take the same argument types and differ only in their target: 0 calls
        // SendCommentCoroutine.reduce and 1 calls RemoveCommentCoroutine.reduce.
        switch (kind) {
            case 0: {
                final CommentRatingState capturedState = this.state;
                final CommentRatingState.Comment comment = (CommentRatingState.Comment) payload;
                final CommentRatingState currentState = (CommentRatingState) obj;
                return CommentRatingStore.SendCommentCoroutine.reduce(capturedState, comment, currentState);
            }
            case 1: {
                final CommentRatingState capturedState = this.state;
                final CommentRatingState.Comment comment = (CommentRatingState.Comment) payload;
                final CommentRatingState currentState = (CommentRatingState) obj;
                return CommentRatingStore.RemoveCommentCoroutine.reduce(capturedState, comment, currentState);
            }
            // Every kind other than 0 and 1 lands here, so the payload must be a Rating or the
            // cast throws.
            default: {
                final CommentRatingState capturedState = this.state;
                final Rating rating = (Rating) payload;
                final CommentRatingState currentState = (CommentRatingState) obj;
                return CommentRatingStore.SetRateCoroutine.reduce(capturedState, rating, currentState);
            }
        }
    }

    public CommentRatingFunction(final CommentRatingState state, final Object payload, final int kind) {
        this.kind = kind;
        this.state = state;
        this.payload = payload;
    }
}
