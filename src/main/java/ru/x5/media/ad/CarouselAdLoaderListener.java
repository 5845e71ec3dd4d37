/*
 * Carousel ad load callbacks: onCarouselLoaded gets the model, and onCarouselLoadFailed gets an
 * SdkError.
 */
package ru.x5.media.ad;

public interface CarouselAdLoaderListener {
    void onCarouselLoaded(CarouselAdModel carousel);
    void onCarouselLoadFailed(SdkError error);
}
