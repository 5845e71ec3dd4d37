/*
 * A single callback, onToken, handed a String token.
 */
package app.analytics2;

public interface TokenListener {
    void onToken(String token);
}
