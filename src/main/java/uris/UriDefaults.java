/*
 * Holds a zero constant; the static block also builds two Uri values and a map, keeping none.
 */
package uris;

import android.net.Uri;

import java.util.WeakHashMap;

public abstract class UriDefaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Uri.parse("*");
        Uri.parse("");
        new WeakHashMap<>();
    }
}
