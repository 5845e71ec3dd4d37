package app.network.api;

import app.articles.BooleanHasher;

import content.models.News;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;
import http.Path;
import http.Query;

/**
 * Retrofit service that fetches one news item by its id.
 */
public interface NewsService {
    public static final NewsServiceFactory factory = NewsServiceFactory.INSTANCE;

    /**
     * newsId fills the path segment. format is a query value that defaults to "json".
     */
    @GET("content/news/{news_id}")
    Object newsById(@Path("news_id") int newsId, @Query("format") String format, Continuation<? super News> continuation);

    final class NewsServiceFactory {
        static final NewsServiceFactory INSTANCE = new NewsServiceFactory();

        private NewsServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final NewsService create(Retrofit retrofit) {
            return (NewsService) BooleanHasher.create(retrofit, "retrofit", NewsService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object newsById$default(NewsService newsService, int newsId, String format, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newsById");
        }
        // format is the second argument, so bit 2 selects its default. Bit 1, for newsId, is never
        // read because the id has no default.
        if ((mask & 2) != 0) {
            format = "json";
        }
        return newsService.newsById(newsId, format, continuation);
    }
}
