/*
 * Returns a fetch result at once, without suspending, and type decides how data is read. Code 0
 * wraps a Bitmap in a BitmapDrawable built with the context's resources. Code 1 writes a byte
 * array into an OkioBuffer and hands it to o0_2.c with the file system. Code 2 streams a
 * ByteBuffer through ByteBufferSource. Any other code treats data as a Drawable. Every branch tags
 * its result DataSource.MEMORY, and data of a class that does not match type fails with
 * ClassCastException.
 */
package image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.room.o0_2;

import app.imagedecode.BufferMetadata;
import app.imagedecode.DataSource;
import app.imagedecode.FileSource;
import app.target.ImageOptions;
import app.target.RequestOptions;
import app.image.size.Precision;
import app.util5.CommonUtils;

import kotlin.coroutines.Continuation;

import fb.DecodedImage;
import fb.DecodedImageFactory;

import ia.CompatVectorDrawable;

import java.nio.ByteBuffer;

import tr.BufferedSource;
import tr.FileSystem;
import tr.Okio;
import tr.OkioBuffer;

import xb.BitmapConfigs;

public final class ResultFetcher implements Fetcher {
    public final int type;
    public final Object data;
    public final ImageOptions options;

    public ResultFetcher(Object data, ImageOptions options, int type) {
        this.type = type;
        this.data = data;
        this.options = options;
    }

    @Override // image.fetch.Fetcher
    public final Object fetch(Continuation continuation) {
        int i2 = this.type;
        boolean z = false;
        Object obj = this.data;
        ImageOptions options = this.options;
        switch (i2) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                Resources res = options.context.getResources();
                DecodedImage image = DecodedImageFactory.create(new BitmapDrawable(res, bitmap));
                return new ProductItem(image, false, DataSource.MEMORY);
            case 1:
                final OkioBuffer snapshot = new OkioBuffer();
                snapshot.write((byte[]) obj);
                final FileSource bytesSource = o0_2.c(snapshot, options.fileSystem);
                return new BufferSource(bytesSource, null, DataSource.MEMORY);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ByteBufferSource source = new ByteBufferSource(byteBuffer);
                BufferedSource bufferedSource = Okio.buffer(source);
                FileSystem fileSystem2 = options.fileSystem;
                // BufferMetadata gets the caller's ByteBuffer itself, while the source reads from
                // the slice made by ByteBufferSource.
                FileSource fileSource = new FileSource(bufferedSource, fileSystem2, new BufferMetadata(byteBuffer));
                return new BufferSource(fileSource, null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configs = BitmapConfigs.VALUES;
                // isVector is true for either vector class. Only then is the drawable rasterized,
                // and the same flag becomes ProductItem's second argument.
                boolean isVector = drawable instanceof VectorDrawable ? true : drawable instanceof CompatVectorDrawable;
                if (isVector) {
                    // z is false throughout, so the last argument is true exactly when precision
                    // is INEXACT. The bitmap uses the request's config, color space and size.
                    Bitmap rendered = CommonUtils.drawableToBitmap(drawable, RequestOptions.getBitmapConfig(options), options.colorSpace, options.size, options.precision == Precision.INEXACT ? true : z);
                    drawable = new BitmapDrawable(options.context.getResources(), rendered);
                }
                DecodedImage drawableImage = DecodedImageFactory.create(drawable);
                return new ProductItem(drawableImage, isVector, DataSource.MEMORY);
        }
    }
}
