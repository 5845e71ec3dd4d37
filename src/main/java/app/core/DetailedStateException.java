/*
 * An IllegalStateException whose message is always the detail string given at construction.
 */
package app.core;

public final class DetailedStateException extends IllegalStateException {
    public final String detail;

    public DetailedStateException(String detail) {
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return this.detail;
    }
}
