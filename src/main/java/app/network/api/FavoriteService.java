package app.network.api;

import app.articles.BooleanHasher;

import content.models.Material;
import content.models.MaterialFavoriteStatus;

import request.auth.AuthMode;
import request.auth.ItemKind;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.DELETE;
import http.GET;
import http.POST;
import http.Body;
import http.Path;
import http.Tag;

/**
 * Retrofit service for favorite materials. Add and delete carry two tags, AuthMode and ItemKind.
 * Retrofit keys tags by their declared type, so the two tags do not replace each other.
 */
public interface FavoriteService {
    public static final FavoriteServiceFactory factory = FavoriteServiceFactory.INSTANCE;

    @POST("content/favorites")
    Object addFavorite(@Body Material material, @Tag AuthMode authMode, @Tag ItemKind itemKind, Continuation<? super MaterialFavoriteStatus> continuation);

    @DELETE("content/favorites/{material_type}/{material_id}")
    Object deleteFavorite(@Path("material_type") String materialType, @Path("material_id") int materialId, @Tag AuthMode authMode, @Tag ItemKind itemKind, Continuation<? super MaterialFavoriteStatus> continuation);

    /**
     * Unlike add and delete, this call attaches no ItemKind tag.
     */
    @GET("content/favorites/{material_type}/{material_id}")
    Object getFavoriteChange(@Path("material_type") String materialType, @Path("material_id") int materialId, @Tag AuthMode authMode, Continuation<? super MaterialFavoriteStatus> continuation);

    final class FavoriteServiceFactory {
        static final FavoriteServiceFactory INSTANCE = new FavoriteServiceFactory();

        private FavoriteServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final FavoriteService create(Retrofit retrofit) {
            return (FavoriteService) BooleanHasher.create(retrofit, "retrofit", FavoriteService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object deleteFavorite$default(FavoriteService favoriteService, String materialType, int materialId, AuthMode authMode, ItemKind itemKind, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteFavorite");
        }
        // Mask bits follow argument order: materialType 1, materialId 2, authMode 4, itemKind 8.
        // The two path values have no defaults.
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        if ((mask & 8) != 0) {
            itemKind = ItemKind.FAVORITE;
        }
        return favoriteService.deleteFavorite(materialType, materialId, authMode, itemKind, continuation);
    }

    public static Object getFavoriteChange$default(FavoriteService favoriteService, String materialType, int materialId, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoriteChange");
        }
        // The arguments match deleteFavorite up to authMode, so authMode is again bit 4.
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return favoriteService.getFavoriteChange(materialType, materialId, authMode, continuation);
    }

    public static Object addFavorite$default(FavoriteService favoriteService, Material material, AuthMode authMode, ItemKind itemKind, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFavorite");
        }
        // With the body first, authMode moves to bit 2 and itemKind to bit 4. Omitted values
        // become ACCESS_TOKEN and FAVORITE.
        if ((mask & 2) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        if ((mask & 4) != 0) {
            itemKind = ItemKind.FAVORITE;
        }
        return favoriteService.addFavorite(material, authMode, itemKind, continuation);
    }
}
