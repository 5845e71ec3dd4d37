package app.network.api;

import app.articles.BooleanHasher;

import app.folders.models.FolderIdTitleDTO;
import app.folders.models.FolderTitleDTO;

import java.util.List;

import request.auth.AuthMode;

import coroutines.Continuation;

import retrofit.Retrofit;

import http.Body;
import http.GET;
import http.PUT;
import http.POST;
import http.Path;
import http.Query;
import http.Tag;

/**
 * Retrofit service for folders. Every call carries an AuthMode tag, and it becomes ACCESS_TOKEN
 * when the caller leaves it out.
 */
public interface FolderService {
    public static final FolderServiceFactory factory = FolderServiceFactory.INSTANCE;

    @POST("content/folders")
    Object createFolder(@Body FolderTitleDTO folderTitleDTO, @Tag AuthMode authMode, Continuation<? super FolderIdTitleDTO> continuation);

    /**
     * Each element of the material list is sent as its own material= value, so an empty list adds
     * no such parameter.
     */
    @GET("content/folders")
    Object listFolders(@Query("material") List<String> list, @Query("query") String query, @Query("page") int page, @Query("max_per_page") int maxPerPage, @Tag AuthMode authMode, Continuation<Object> continuation);

    @PUT("content/folders/{folder_id}")
    Object updateFolder(@Path("folder_id") String folderId, @Body FolderTitleDTO folderTitleDTO, @Tag AuthMode authMode, Continuation<? super FolderIdTitleDTO> continuation);

    final class FolderServiceFactory {
        static final FolderServiceFactory INSTANCE = new FolderServiceFactory();

        private FolderServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final FolderService create(Retrofit retrofit) {
            return (FolderService) BooleanHasher.create(retrofit, "retrofit", FolderService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object updateFolder$default(FolderService folderService, String folderId, FolderTitleDTO folderTitleDTO, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFolder");
        }
        // Mask bits count arguments from 1: folderId is 1, the body is 2 and authMode is 4. Only
        // authMode has a default.
        if ((mask & 4) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return folderService.updateFolder(folderId, folderTitleDTO, authMode, continuation);
    }

    public static Object createFolder$default(FolderService folderService, FolderTitleDTO folderTitleDTO, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createFolder");
        }
        // Here authMode is the second argument, so its bit is 2.
        if ((mask & 2) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return folderService.createFolder(folderTitleDTO, authMode, continuation);
    }

    public static Object listFolders$default(FolderService folderService, List list, String query, int page, int maxPerPage, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFolders");
        }
        // authMode is the fifth argument, so its bit is 16 (list 1, query 2, page 4, maxPerPage
        // 8). page and maxPerPage have no defaults and must always be passed.
        if ((mask & 16) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return folderService.listFolders(list, query, page, maxPerPage, authMode, continuation);
    }
}
