/*
 * Shared CollectionInfoWrapper option constants, some created in field initializers and the rest
 * in the static block, plus a reader that fetches the bitmap config option from an Options object.
 */
package app.target;

import android.graphics.Bitmap;

import app.bitmap.BitmapConfigs;
import app.decode.DecodeFormat;
import app.events.CollectionInfoWrapper;
import app.loader.RequestUtils;

public abstract class RequestOptions {
    public static final CollectionInfoWrapper formatOption = new CollectionInfoWrapper(DecodeFormat.DEFAULT);
    public static final CollectionInfoWrapper bitmapConfigOption = new CollectionInfoWrapper(BitmapConfigs.DEFAULT);
    public static final CollectionInfoWrapper nullOption = new CollectionInfoWrapper(null);
    public static final CollectionInfoWrapper trueOption;
    public static final CollectionInfoWrapper errorListenerOption;
    public static final CollectionInfoWrapper allowHardwareOption;
    public static final CollectionInfoWrapper allowRgb565Option;

    static {
        trueOption = new CollectionInfoWrapper(true);
        errorListenerOption = new CollectionInfoWrapper(null);
        allowHardwareOption = new CollectionInfoWrapper(true);
        allowRgb565Option = new CollectionInfoWrapper(false);
    }

    /**
     * Casts whatever RequestUtils.getOption finds for bitmapConfigOption to Bitmap.Config, so a
     * value of another non-null type would throw ClassCastException.
     */
    public static final Bitmap.Config getBitmapConfig(Options options) {
        return (Bitmap.Config) RequestUtils.getOption(options, bitmapConfigOption);
    }
}
