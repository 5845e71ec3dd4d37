/*
 * Wraps a failed database interaction in the app's exception type, always passing 0 as the third
 * argument.
 */
package app.database3;

import errors.AppException;

public final class DatabaseException extends AppException {
    public DatabaseException(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public DatabaseException(Throwable cause) {
        super("Interaction with database failed", cause, 0);
    }
}
