/*
 * IOException that carries its cause and an integer error code.
 */
package app.events;

import java.io.IOException;

public final class CodedIOException extends IOException {
    public final int errorCode;

    public CodedIOException(Throwable th, int i) {
        super(th);
        this.errorCode = i;
    }
}
