package ru.x5.media.ad;

/**
 * Listener for ad loading callbacks.
 */
public interface AdLoaderListener {

    /**
     * Called when the ad has loaded.
     *
     * @param ad Ad model
     */
    void onAdLoaded(AdModel ad);

    /**
     * Called when the ad failed to load.
     *
     * @param error Error describing the failure
     */
    void onAdFailedToLoad(SdkError error);
}
