/*
 * Wraps a captured text and number in a Function2 whose invoke casts its two arguments to a
 * Composer and an unboxed Integer, then passes all four values to one of four calls picked by
 * kind. The fields are final, so each instance keeps calling the same target with the same text
 * and number.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import app.core3.UtilsKt;
import kotlin.jvm.functions.Function2;
import app.nav.ZoomableImageViewKt2;

// Two-argument lambda capturing a text and a number; kind selects the call.
public final class StringIntLambda2 implements Function2 {
    public final int kind;
    public final String text;
    public final int number;

    public StringIntLambda2(String text, int number, int kind) {
        this.kind = kind;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composer, Object changedBits) {
        Composer c = (Composer) composer;
        // Unboxing throws NullPointerException when changedBits is null, and ClassCastException
        // when it is not an Integer.
        int flags = (Integer) changedBits;
        switch (kind) {
            case 0:{
                return ImagePickerKt.wrapImagePickerScreen(text, number, c, flags);
            }
            case 1:{
                return PickImageViewKt.pickImageView(text, number, c, flags);
            }
            case 2:{
                return ZoomableImageViewKt2.ZoomableImageContentPreview(text, number, c, flags);
            }
            // Every kind other than 0, 1 or 2, negative values included, ends up here.
            default:{
                return UtilsKt.trackRoute(text, number, c, flags);
            }
        }
    }
}
