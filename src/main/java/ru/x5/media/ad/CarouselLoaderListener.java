/*
 * Carousel load callbacks: onCarouselLoaded delivers the model, and onCarouselFailed delivers an
 * SdkError.
 */
package ru.x5.media.ad;

public interface CarouselLoaderListener {
    void onCarouselLoaded(CarouselAdModel ad);
    void onCarouselFailed(SdkError error);
}
