package app.storage3;

import kotlin.coroutines.Continuation;

import app.article.ContentType;

import rating.Listener;
import rating.Rating;

import hq.h_2;

public interface LocalDataSource {

    void clear();

    h_2 openStream();

    /**
     * Suspends: the result is either a Rating or the suspension marker.
     */
    Object fetchPage(int page, ContentType contentType, Continuation<? super Rating> continuation);

    void register(Listener listener);
}
