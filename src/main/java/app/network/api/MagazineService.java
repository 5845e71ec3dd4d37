package app.network.api;

import app.articles.BooleanHasher;

import content.models.MagazineList;

import retrofit.Retrofit;

import coroutines.Continuation;

import http.GET;

/**
 * Retrofit service with a single call that lists magazines. It takes no arguments that could have
 * defaults, so it has no default helper.
 */
public interface MagazineService {
    public static final MagazineServiceFactory factory = MagazineServiceFactory.INSTANCE;

    @GET("content/magazines")
    Object getMagazines(Continuation<? super MagazineList> continuation);

    final class MagazineServiceFactory {
        static final MagazineServiceFactory INSTANCE = new MagazineServiceFactory();

        private MagazineServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final MagazineService create(Retrofit retrofit) {
            return (MagazineService) BooleanHasher.create(retrofit, "retrofit", MagazineService.class, "create(...)");
        }
    }
}
