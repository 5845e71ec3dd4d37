package app.network.api;

import app.articles.BooleanHasher;

import app.comments4.CommentDto;

import content.models.CommentRequestBody;

import request.auth.AuthMode;

import app.coroutines7.Unit;

import coroutines.Continuation;

import retrofit.Retrofit;

import http.Body;
import http.DELETE;
import http.POST;
import http.Path;
import http.Tag;

public interface CommentService {
    public static final CommentServiceFactory factory = CommentServiceFactory.INSTANCE;

    @POST("comments/comments")
    Object createComment(@Body CommentRequestBody commentRequestBody, @Tag AuthMode authMode, Continuation<? super CommentDto> continuation);

    @DELETE("comments/comments/{comment_id}")
    Object deleteComment(@Path("comment_id") int commentId, @Tag AuthMode authMode, Continuation<? super Unit> continuation);

    final class CommentServiceFactory {
        static final CommentServiceFactory INSTANCE = new CommentServiceFactory();

        private CommentServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final CommentService create(Retrofit retrofit) {
            return (CommentService) BooleanHasher.create(retrofit, "retrofit", CommentService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object deleteComment$default(CommentService commentService, int commentId, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        // A non-null handler is rejected, so this helper only serves direct calls and never
        // overridden ones.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeComment");
        }
        // Mask bits follow argument order: commentId is 1 and authMode is 2. Only authMode has a
        // default, ACCESS_TOKEN.
        if ((mask & 2) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return commentService.deleteComment(commentId, authMode, continuation);
    }

    public static Object createComment$default(CommentService commentService, CommentRequestBody commentRequestBody, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendComment");
        }
        // The body is the first argument, so bit 2 again marks an omitted authMode.
        if ((mask & 2) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return commentService.createComment(commentRequestBody, authMode, continuation);
    }
}
