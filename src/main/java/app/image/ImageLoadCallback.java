/*
 * Callback that receives either a loaded Bitmap or the Exception that stopped loading.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
  void onError(Exception exception);

  void onLoaded(Bitmap bitmap);
}
