package app.network.api;

import app.articles.BooleanHasher;

import content.models.MaterialTiles;
import content.models.Product;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;
import http.Path;
import http.Query;

/**
 * Retrofit service for products. Wherever a method takes a format, it defaults to "json".
 */
public interface ProductService {
    public static final ProductServiceFactory factory = ProductServiceFactory.INSTANCE;

    /**
     * productId fills the path segment. format is a query value, and a null format is left out of
     * the URL.
     */
    @GET("content/products/{product_id}")
    Object productById(@Path("product_id") int productId, @Query("format") String format, Continuation<? super Product> continuation);

    @GET("content/products")
    Object productList(@Query("page") int page, @Query("max_per_page") int maxPerPage, @Query("query") String query, @Query("format") String format, @Query("is_commercial") boolean isCommercial, Continuation<? super MaterialTiles> continuation);

    final class ProductServiceFactory {
        static final ProductServiceFactory INSTANCE = new ProductServiceFactory();

        private ProductServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final ProductService create(Retrofit retrofit) {
            return (ProductService) BooleanHasher.create(retrofit, "retrofit", ProductService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object productById$default(ProductService productService, int productId, String format, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: productById");
        }
        if ((mask & 2) != 0) {
            format = "json";
        }
        return productService.productById(productId, format, continuation);
    }

    public static Object productList$default(ProductService productService, int page, int maxPerPage, String query, String format, boolean isCommercial, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: productList");
        }
        // Mask bits follow argument order: page 1, maxPerPage 2, query 4, format 8, isCommercial
        // 16. page and maxPerPage never get defaults.
        if ((mask & 4) != 0) {
            // A null query value is dropped from the URL entirely.
            query = null;
        }
        if ((mask & 8) != 0) {
            format = "json";
        }
        if ((mask & 16) != 0) {
            // isCommercial is a primitive, so the default is always sent as is_commercial=false.
            isCommercial = false;
        }
        return productService.productList(page, maxPerPage, query, format, isCommercial, continuation);
    }
}
