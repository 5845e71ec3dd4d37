/*
 * Exposes an ImageRequest and a DecodedImage through two getters.
 */
package app.target;

import app.loader.DecodedImage;

public interface ImageSource {

    ImageRequest getRequest();

    DecodedImage getImage();

}
