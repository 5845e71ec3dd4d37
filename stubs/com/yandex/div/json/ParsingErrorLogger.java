// Stand-in for the DivKit (Yandex Div) library, which no registry here serves: only the template types and constant expressions the app declares.
package com.yandex.div.json;

import android.util.Log;

/** Told each error met while parsing a template. */
public interface ParsingErrorLogger {
    String TAG = "DivParsing";

    void logError(Exception e);

    /** The logging logger: the error goes to the log as a warning. */
    static void a(Exception e) {
        Log.w(TAG, "Parsing error", e);
    }

    /** The strict logger: the error goes to the log as an error. */
    static void b(Exception e) {
        Log.e(TAG, "Parsing error", e);
    }
}
