package app.api;

import app.articles.BooleanHasher;
import app.author.model.AuthorTiles;
import app.materials.UserMaterialsResponse;
import app.model.subscriptions.FollowersListResponse;
import app.model.subscriptions.SubscriptionsListResponse;
import coroutines.Continuation;
import content.models.MaterialTiles;
import profile.UserProfileResponse;
import request.auth.AuthMode;
import retrofit.Retrofit;
import http.HttpGet;
import http.Path;
import http.Query;
import http.Tag;

import java.util.List;

/**
 * Retrofit service for the user endpoints. Each call takes a Continuation typed with its response
 * and returns Object.
 */
public interface UserApi {
    public static final ServiceFactory factory = ServiceFactory.INSTANCE;

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getUserMaterials$default(UserApi api, int userId, String materialType, Integer page, Integer maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        // A non-null superMarker always throws, so these helpers work only for direct calls, never
        // super calls.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserMaterials");
        }
        // Bits 1 and 2 (userId, materialType) are never checked, so those two always pass through
        // as given. Example: mask 0x18 keeps page, sends maxPerPage as null and uses
        // AuthMode.ACCESS_TOKEN.
        return api.getUserMaterials(userId, materialType, (mask & 4) != 0 ? null : page, (mask & 8) != 0 ? null : maxPerPage,
                (mask & 0x10) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getFollowers$default(UserApi api, int userId, Integer page, Integer maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFollowers");
        }
        // Bit 1 (userId) is ignored. Bits 2, 4 and 8 reset page, maxPerPage and authMode.
        return api.getFollowers(userId, (mask & 2) != 0 ? null : page, (mask & 4) != 0 ? null : maxPerPage,
                (mask & 8) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getUserProfile$default(UserApi api, int userId, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
        }
        // Only bit 2 counts. When it is set, authMode becomes AuthMode.ACCESS_TOKEN.
        return api.getUserProfile(userId, (mask & 2) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getMySubscriptionsMaterials$default(UserApi api, List materialTypes, int page, int maxPerPage, String sortBy, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMySubscriptionsMaterials");
        }
        // Here page and maxPerPage are ints, so they always have a value: 1 and 20 by default.
        // Example: mask 0x06 asks for page 1 with 20 items.
        return api.getMySubscriptionsMaterials((mask & 1) != 0 ? null : materialTypes, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? 20 : maxPerPage,
                (mask & 8) != 0 ? null : sortBy, (mask & 0x10) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getPopularAuthors$default(UserApi api, boolean filterBySubscription, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPopularAuthors");
        }
        // filterBySubscription has no default. Only bit 2 replaces authMode.
        return api.getPopularAuthors(filterBySubscription, (mask & 2) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Fills in the default arguments for the parameters whose bits are set in mask.
    static Object getSubscriptions$default(UserApi api, int userId, Integer page, Integer maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubscriptions");
        }
        // The bit layout matches getFollowers: 2 is page, 4 is maxPerPage, 8 is authMode.
        return api.getSubscriptions(userId, (mask & 2) != 0 ? null : page, (mask & 4) != 0 ? null : maxPerPage,
                (mask & 8) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    /**
     * authMode travels as a request tag, not as part of the URL.
     */
    @HttpGet("datamart/users/popular")
    Object getPopularAuthors(@Query("filter_by_subscription") boolean filterBySubscription, @Tag AuthMode authMode, Continuation<? super AuthorTiles> continuation);

    @HttpGet("datamart/users/{user_id}")
    Object getUserProfile(@Path("user_id") int userId, @Tag AuthMode authMode, Continuation<? super UserProfileResponse> continuation);

    /**
     * This is the only endpoint here under datamart/v2.
     */
    @HttpGet("datamart/v2/users/{user_id}/materials")
    Object getUserMaterials(@Path("user_id") int userId, @Query("material_type") String materialType, @Query("page") Integer page, @Query("max_per_page") Integer maxPerPage, @Tag AuthMode authMode, Continuation<? super UserMaterialsResponse> continuation);

    /**
     * It uses the literal "me" segment instead of a user_id path parameter.
     */
    @HttpGet("datamart/users/me/subscriptions/materials")
    Object getMySubscriptionsMaterials(@Query("material_type") List<String> materialTypes, @Query("page") int page, @Query("max_per_page") int maxPerPage, @Query("sort_by") String sortBy, @Tag AuthMode authMode, Continuation<? super MaterialTiles> continuation);

    @HttpGet("datamart/users/{user_id}/followers")
    Object getFollowers(@Path("user_id") int userId, @Query("page") Integer page, @Query("max_per_page") Integer maxPerPage, @Tag AuthMode authMode, Continuation<? super FollowersListResponse> continuation);

    @HttpGet("datamart/users/{user_id}/subscriptions")
    Object getSubscriptions(@Path("user_id") int userId, @Query("page") Integer page, @Query("max_per_page") Integer maxPerPage, @Tag AuthMode authMode, Continuation<? super SubscriptionsListResponse> continuation);

    public static final class ServiceFactory {
        static final ServiceFactory INSTANCE = new ServiceFactory();

        private ServiceFactory() {
        }

        public final UserApi create(Retrofit retrofit) {
            // The returned service is cast to UserApi. The two string arguments are passed exactly
            // as written.
            return (UserApi) BooleanHasher.createService(retrofit, "retrofit", UserApi.class, "create(...)");
        }
    }
}
