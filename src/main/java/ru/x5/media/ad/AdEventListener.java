package ru.x5.media.ad;

/**
 * An ad events listener interface
 */
public interface AdEventListener {

    /**
     * Ad was successfully rendered
     */
    void onRender();

    /**
     * Ad was technically impressed
     */
    void onTechImpression();

    /**
     * Ad was visually impressed
     */
    void onImpression();

    /**
     * Ad was clicked by user
     */
    void onClicked();

}
