/*
 * Parsing error logger whose kind, fixed at construction, picks which of two static
 * ParsingErrorLogger methods receives each reported exception.
 */
package app.json.errors;

import com.yandex.div.json.ParsingErrorLogger;

public final class ErrorLogger implements ParsingErrorLogger {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void logError(Exception e) {
        // Kind 0 goes to ParsingErrorLogger.a, and any other value, not only 1, goes to
        // ParsingErrorLogger.b.
        switch (this.kind) {
            case 0:
                ParsingErrorLogger.a(e);
                break;
            default:
                ParsingErrorLogger.b(e);
                break;
        }
    }
}
