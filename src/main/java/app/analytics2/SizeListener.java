/*
 * Two size callbacks: onSizeChanged takes a primitive int, and onSizeSelected takes an Integer
 * that may be null.
 */
package app.analytics2;

public interface SizeListener {
    void onSizeChanged(int output);

    void onSizeSelected(Integer selection);
}
