/*
 * Contract for a remote source covering request streams, paged materials, user profiles and
 * following state. Members that return Object take a Continuation as their last parameter, the
 * shape Kotlin gives to suspending functions. Other members are plain synchronous calls.
 */
package data.source;

import app.article.model.Material;
import app.author.FollowingState;
import app.author.UserAction;
import app.author.UserProfile;
import continuation.Continuation;
import flows.FieldCallback;
import flows.SharedStream;
import kotlin.jvm.functions.Function1;
import paging.PageState;
import app.coroutines7.Result;
import app.coroutines7.Unit;

import java.util.List;

public interface RemoteDataSource {
    SharedStream createRequest(int requestId, String name, Function1 callback);

    /**
     * Takes the same id and name pair that createRequest receives.
     */
    void cancelRequest(int requestId, String name);

    Object submitDraft(UserAction action, Continuation<? super Unit> continuation);

    Boolean isAvailable(FollowingState state);

    Object fetchPage(PageState<Material> pageState, List<String> ids, Continuation<? super PageState<Material>> continuation);

    void onStart(FollowingState state);

    Object fetchDetails(int id, Continuation<? super UserProfile> continuation);

    FieldCallback currentState();

    void onStop(FollowingState state);

    Object saveSelection(FollowingState state, Continuation<? super Unit> continuation);

    Object updateItem(int id, String name, PageState<Material> pageState, Continuation<? super Result> continuation);

    Object observeItems(boolean refresh, Continuation<? super PageState<UserProfile>> continuation);
}
