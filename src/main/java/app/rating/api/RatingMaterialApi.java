package app.rating.api;

import request.auth.AuthMode;
import kotlin.coroutines.Continuation;
import network.RetrofitServices;
import rating.models.MaterialRatingDto;
import rating.models.UserRateRequest;
import sw.q0_2;
import uw.f_2;
import uw.n_2;
import uw.s_2;
import uw.x_2;

/**
 * Declares the three rating endpoints for one material. All of them share the same path template
 * and return MaterialRatingDto.
 */
public interface RatingMaterialApi {
    RatingMaterialApiFactory DEFAULT_FACTORY = RatingMaterialApiFactory.FACTORY;

    // Bit 4 of mask means the auth mode was omitted and defaults to ACCESS_TOKEN.
    static Object ratingMaterial$default(
            RatingMaterialApi api,
            String materialType,
            int materialId,
            AuthMode authMode,
            Continuation continuation,
            int mask,
            Object handler) {
        // handler is non-null only for a super call that uses default arguments. That case is
        // rejected here, so the default cannot be applied silently.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ratingMaterial");
        }
        return api.ratingMaterial(materialType, materialId, (mask & 4) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Bit 8 of mask means the auth mode was omitted and defaults to ACCESS_TOKEN.
    static Object setupRateMaterial$default(
            RatingMaterialApi api,
            String materialType,
            int materialId,
            UserRateRequest userRateRequest,
            AuthMode authMode,
            Continuation continuation,
            int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupRateMaterial");
        }
        // The mask bit follows the parameter's position. authMode is the fourth parameter here (1
        // << 3 = 8), but the third in the other two methods (1 << 2 = 4).
        return api.setupRateMaterial(materialType, materialId, userRateRequest, (mask & 8) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    // Bit 4 of mask means the auth mode was omitted and defaults to ACCESS_TOKEN.
    static Object removeRateMaterial$default(
            RatingMaterialApi api,
            String materialType,
            int materialId,
            AuthMode authMode,
            Continuation continuation,
            int mask,
            Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeRateMaterial");
        }
        return api.removeRateMaterial(materialType, materialId, (mask & 4) != 0 ? AuthMode.ACCESS_TOKEN : authMode, continuation);
    }

    /**
     * The {material_type} and {material_id} placeholders match the strings on the first two
     * parameters. Renaming either side alone breaks that pairing.
     */
    @f_2("ratings/materials/{material_type}/{material_id}")
    Object ratingMaterial(
            @s_2("material_type") String materialType,
            @s_2("material_id") int materialId,
            @x_2 AuthMode authMode,
            Continuation<? super MaterialRatingDto> continuation);

    @uw.b_2("ratings/materials/{material_type}/{material_id}")
    Object removeRateMaterial(
            @s_2("material_type") String materialType,
            @s_2("material_id") int materialId,
            @x_2 AuthMode authMode,
            Continuation<? super MaterialRatingDto> continuation);

    /**
     * This is the only endpoint that also sends a UserRateRequest.
     */
    @n_2("ratings/materials/{material_type}/{material_id}")
    Object setupRateMaterial(
            @s_2("material_type") String materialType,
            @s_2("material_id") int materialId,
            @uw.a_2 UserRateRequest userRateRequest,
            @x_2 AuthMode authMode,
            Continuation<? super MaterialRatingDto> continuation);

    final class RatingMaterialApiFactory {
        static final RatingMaterialApiFactory FACTORY = new RatingMaterialApiFactory();

        private RatingMaterialApiFactory() {}

        /**
         * The result is cast to RatingMaterialApi, so the interface class passed in must stay
         * RatingMaterialApi.class.
         */
        public final RatingMaterialApi createApi(q0_2 retrofit) {
            return (RatingMaterialApi) RetrofitServices.create(retrofit, "retrofit", RatingMaterialApi.class, "create(...)");
        }
    }
}
