package app.network.api;

import app.articles.BooleanHasher;

import content.models.Image;
import content.models.Profile;
import content.models.UpdateProfileDto;

import java.util.List;

import request.auth.AuthMode;

import coroutines.Continuation;

import retrofit.Retrofit;

import http.Body;
import http.GET;
import http.PUT;
import http.Path;
import http.Tag;

/**
 * Retrofit service for profile data and user images. Every call carries an AuthMode tag that
 * defaults to ACCESS_TOKEN.
 */
public interface ProfileService {
    public static final ProfileServiceFactory factory = ProfileServiceFactory.INSTANCE;

    /**
     * The tag comes before the path value here, so authMode is the first argument and uses mask
     * bit 1.
     */
    @GET("auth/images/users/{image_type}")
    Object getImages(@Tag AuthMode authMode, @Path("image_type") String imageType, Continuation<? super List<Image>> continuation);

    @GET("auth/authorize")
    Object getProfile(@Tag AuthMode authMode, Continuation<? super Profile> continuation);

    @PUT("auth/profile")
    Object updateProfileFields(@Body UpdateProfileDto updateProfileDto, @Tag AuthMode authMode, Continuation<? super Profile> continuation);

    final class ProfileServiceFactory {
        static final ProfileServiceFactory INSTANCE = new ProfileServiceFactory();

        private ProfileServiceFactory() {
        }

        // Creates the Retrofit implementation of the service.
        public final ProfileService create(Retrofit retrofit) {
            return (ProfileService) BooleanHasher.create(retrofit, "retrofit", ProfileService.class, "create(...)");
        }
    }

    // Applies the default for each argument whose bit is set in mask.
    public static Object getImages$default(ProfileService profileService, AuthMode authMode, String imageType, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getImages");
        }
        // authMode uses bit 1. imageType, at bit 2, has no default and must always be passed.
        if ((mask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return profileService.getImages(authMode, imageType, continuation);
    }

    public static Object getProfile$default(ProfileService profileService, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: profile");
        }
        // authMode is the only argument with a default, and it uses bit 1.
        if ((mask & 1) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return profileService.getProfile(authMode, continuation);
    }

    public static Object updateProfileFields$default(ProfileService profileService, UpdateProfileDto updateProfileDto, AuthMode authMode, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateProfileFields");
        }
        // With the body first, authMode moves to bit 2.
        if ((mask & 2) != 0) {
            authMode = AuthMode.ACCESS_TOKEN;
        }
        return profileService.updateProfileFields(updateProfileDto, authMode, continuation);
    }
}
