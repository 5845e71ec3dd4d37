/*
 * TextureTransform whose reset rebuilds the transform matrix as an identity, scaled by scaleX and
 * scaleY on x and y and left unscaled on z.
 */
package app.render3;

import android.opengl.Matrix;
import android.util.Size;

public final class ScaledTransform extends TextureTransform {
    public float scaleX;
    public float scaleY;

    @Override
    public final void reset() {
        Size size = this.outputSize;
        // With no output size yet, reset leaves the previous matrix untouched.
        if (size != null) {
            float[] matrix = this.transformMatrix;
            Matrix.setIdentityM(matrix, 0);
            Matrix.translateM(matrix, 0, (0.0f / ((float) size.getWidth())) * ((float) 2), (-0.0f / ((float) size.getHeight())) * ((float) 2), 0.0f);
            Matrix.scaleM(matrix, 0, this.scaleX, this.scaleY, 1.0f);
        }
    }
}
