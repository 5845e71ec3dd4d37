/*
 * Metrics a theme supplies: an alpha as a float and a spacing as an int.
 */
package feedback;

public interface ThemeMetrics {
    float getAlpha();

    int getSpacing();
}
