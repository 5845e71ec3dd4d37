/*
 * Supplies a FontTextStyle, an Android Typeface and an int font weight.
 */
package feedback;

import android.graphics.Typeface;

public interface FontProvider {

    public abstract FontTextStyle getTextStyle();

    public abstract Typeface getTypeface();

    public abstract int getFontWeight();
    
}
