/*
 * Header callback for ImageDecoder: once a source's header is read, it passes the decoder, image
 * info and source to SdkAnimatedImageDecoder.configureDecoder to set up the decode.
 */
package media.decode;

import android.graphics.ImageDecoder;

import ru.x5.media.imageloading.SdkAnimatedImageDecoder;

public final class AnimatedHeaderListener implements android.graphics.ImageDecoder.OnHeaderDecodedListener {

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        SdkAnimatedImageDecoder.configureDecoder(decoder, info, source);
    }
}
