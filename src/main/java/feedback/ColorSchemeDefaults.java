/*
 * One shared ComposableLambdaImpl around ColorSchemeLambdas.colorsContent, created at class load.
 */
package feedback;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ColorSchemeDefaults {

    public static final ComposableLambdaImpl colors = new ComposableLambdaImpl(ColorSchemeLambdas.colorsContent, false, 550883497);
}
