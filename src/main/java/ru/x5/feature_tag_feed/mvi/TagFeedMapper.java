/*
 * Kotlin one-argument function that casts its input to a List and returns
 * AuthorUpdatesKt.resetAuthorSubscriptions applied to it.
 */
package ru.x5.feature_tag_feed.mvi;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TagFeedMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return material.AuthorUpdatesKt.resetAuthorSubscriptions(list);
    }
}
