package app.network.api;

import kotlin.coroutines.Continuation;

import content.models.MarketingInfoDTO;

import retrofit2.Retrofit;

import services.ServiceFactory;

import uw.f_2;
import uw.t_2;

/**
 * Both lookups share one path and differ only in which query parameters they send. The result is a
 * MarketingInfoDTO or the suspension marker.
 */
public interface AdvDescriptionApi {

    @f_2("ord/adv_description")
    Object getAdvDescriptionByImagePath(@t_2("image_path") String imagePath, Continuation<? super MarketingInfoDTO> continuation);

    @f_2("ord/adv_description")
    Object getAdvDescriptionByContent(@t_2("content_id") int contentId, @t_2("content_type") String contentType, Continuation<? super MarketingInfoDTO> continuation);

    public static final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final AdvDescriptionApi create(Retrofit retrofit) {
            return (AdvDescriptionApi) ServiceFactory.createService(retrofit, "retrofit", AdvDescriptionApi.class, "create(...)");
        }
    }

    public static final Factory FACTORY = Factory.INSTANCE;

}
