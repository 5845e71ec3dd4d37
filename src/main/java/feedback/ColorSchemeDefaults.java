package feedback;

import r1.d_2;

public abstract class ColorSchemeDefaults {

    /**
     * Created once at class load from ColorSchemeLambdas.colorsContent.
     */
    public static final d_2 colors = new d_2(ColorSchemeLambdas.colorsContent, false, 550883497);
}
