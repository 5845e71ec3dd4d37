/*
 * Holds one shared body style, built once from StyleToken.bodyDefault when the class loads.
 */
package feedback;

import app.core.f0_2;
import tokens.StyleToken;

public abstract class BodyStyleHolder {
    public static final f0_2 bodyStyle = new f0_2(StyleToken.bodyDefault);
}
