/*
 * Creates one shared f0_2 at class load from StyleLambdas.defaultStyleFactory and exposes it as
 * defaultStyle.
 */
package feedback;

import app.core.f0_2;
import themes.StyleLambdas;

public abstract class ThemeDefaults {

    public static final f0_2 defaultStyle;

    static {
        StyleLambdas styleFactory = StyleLambdas.defaultStyleFactory;
        defaultStyle = new f0_2(styleFactory);
    }
}
