/*
 * Declares one operation that maps a dp value to a float.
 */
package app.pixels;

public interface Scaler {
    float scale(float dp);
}
