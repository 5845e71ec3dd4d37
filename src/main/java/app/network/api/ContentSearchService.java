package app.network.api;

import app.articles.BooleanHasher;

import content.models.CmsTagsDto;
import content.models.ProductTiles;
import content.models.SearchFilters;
import content.models.SearchSuggestions;
import content.models.TagDTO;

import java.util.List;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;
import http.Path;
import http.Query;

import collections.EmptyList;

/**
 * Retrofit service for search, tags and filters. Every method that takes a format defaults it to
 * "json".
 */
public interface ContentSearchService {
    public static final SearchServiceFactory factory = SearchServiceFactory.INSTANCE;

    /**
     * groupPath is placed directly after "content" in the template, with no separator between
     * them.
     */
    @GET("content{group_path}")
    Object asyncFilterProductList(@Path("group_path") String groupPath, @Query("page") int page, @Query("max_per_page") int maxPerPage, @Query("query") String query, @Query("format") String format, Continuation<? super ProductTiles> continuation);

    /**
     * The search text goes under the short name q here instead of query, and id repeats once per
     * list element.
     */
    @GET("content/tags")
    Object cmsTags(@Query("page") int page, @Query("max_per_page") int maxPerPage, @Query("q") String query, @Query("id") List<Integer> list, Continuation<? super CmsTagsDto> continuation);

    @GET("content/v2/search/suggestions")
    Object getSearchSuggestions(@Query("query") String query, @Query("limit") int limit, @Query("format") String format, Continuation<? super SearchSuggestions> continuation);

    @GET("content/v2/tags/{url_part}")
    Object getTagInfo(@Path("url_part") String urlPart, @Query("format") String format, Continuation<? super TagDTO> continuation);

    @GET("content/v2/search/filters")
    Object searchFilters(@Query("format") String format, @Query("platform") String platform, Continuation<? super SearchFilters> continuation);

    @GET("content/v2/search/products")
    Object searchProducts(@Query("product_ids") List<Integer> list, Continuation<? super ProductTiles> continuation);

    final class SearchServiceFactory {
        static final SearchServiceFactory INSTANCE = new SearchServiceFactory();

        private SearchServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final ContentSearchService create(Retrofit retrofit) {
            return (ContentSearchService) BooleanHasher.create(retrofit, "retrofit", ContentSearchService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object cmsTags$default(ContentSearchService contentSearchService, int page, int maxPerPage, String query, List list, Continuation continuation, int mask, Object handler) {
        // A non-null handler is rejected, so only direct calls can use these defaults.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cmsTags");
        }
        // Mask bits follow argument order: page 1, maxPerPage 2, query 4, list 8. With all four
        // bits set, the call becomes cmsTags(1, 10, null, empty list).
        int resolvedPage = (mask & 1) != 0 ? 1 : page;
        int resolvedMaxPerPage = (mask & 2) != 0 ? 10 : maxPerPage;
        if ((mask & 4) != 0) {
            query = null;
        }
        // An omitted list becomes EmptyList.INSTANCE instead of null, so no id values are sent.
        return contentSearchService.cmsTags(resolvedPage, resolvedMaxPerPage, query, (mask & 8) != 0 ? EmptyList.INSTANCE : list, continuation);
    }

    public static Object getSearchSuggestions$default(ContentSearchService contentSearchService, String query, int limit, String format, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchSuggestions");
        }
        // query, at bit 1, has no default and must be passed. limit defaults to 5 and format to
        // "json".
        if ((mask & 2) != 0) {
            limit = 5;
        }
        if ((mask & 4) != 0) {
            format = "json";
        }
        return contentSearchService.getSearchSuggestions(query, limit, format, continuation);
    }

    public static Object searchFilters$default(ContentSearchService contentSearchService, String format, String platform, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchFilters");
        }
        // Both arguments can be left out: format is bit 1 and platform is bit 2, with platform
        // defaulting to "app".
        if ((mask & 1) != 0) {
            format = "json";
        }
        if ((mask & 2) != 0) {
            platform = "app";
        }
        return contentSearchService.searchFilters(format, platform, continuation);
    }

    public static Object getTagInfo$default(ContentSearchService contentSearchService, String urlPart, String format, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTagInfo");
        }
        // format follows urlPart, so its bit is 2.
        if ((mask & 2) != 0) {
            format = "json";
        }
        return contentSearchService.getTagInfo(urlPart, format, continuation);
    }

    public static Object asyncFilterProductList$default(ContentSearchService contentSearchService, String groupPath, int page, int maxPerPage, String query, String format, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: asyncFilterProductList");
        }
        // Only format, the fifth argument at bit 16, has a default. groupPath, page, maxPerPage
        // and query must be passed, and a null query is left out of the URL.
        if ((mask & 16) != 0) {
            format = "json";
        }
        return contentSearchService.asyncFilterProductList(groupPath, page, maxPerPage, query, format, continuation);
    }
}
