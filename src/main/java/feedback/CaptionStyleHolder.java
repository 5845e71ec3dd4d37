/*
 * Holds one shared caption style, built once from StyleToken.captionDefault at class load.
 */
package feedback;

import app.core.e3_2;
import tokens.StyleToken;

public abstract class CaptionStyleHolder {
    public static final e3_2 captionStyle = new e3_2(StyleToken.captionDefault);
}
