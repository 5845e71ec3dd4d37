/*
 * Groups error categories under the ExceptionType marker interface, which declares no methods, so
 * callers can hold or match any of them through one type. Most categories carry no data and expose
 * a shared INSTANCE; their equals accepts any object of the same class and hashCode returns a
 * fixed constant, so two instances of one category compare equal and hash alike. ErrorWithMessage
 * is the data-carrying case and keeps Object's identity equality. NotConnectedException alone also
 * extends IOException, so it can be thrown along I/O paths and still be recognised as an
 * ExceptionType.
 */
package ru.x5.core.types;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;

/**
 * Tells Compose that implementations do not change after construction, so values of this type can
 * be treated as stable.
 */
@Immutable
public interface ExceptionType {
    /**
     * Keeps Object's identity equals, so it matches only the same object; with a private
     * constructor, outside code can only reach INSTANCE.
     */
    @StabilityInferred(parameters = 1)
    final class NotConnectedException extends IOException implements ExceptionType {
        public static final NotConnectedException INSTANCE = new NotConnectedException();

        private NotConnectedException() {
            // Fixed text returned by getMessage for every throw of this singleton.
            super("Device is not connected to the internet");
        }
    }

    @StabilityInferred(parameters = 1)
    final class GeneralException implements ExceptionType {
        public static final GeneralException INSTANCE = new GeneralException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Also rejects null, because null instanceof any type is false.
            if (!(o instanceof GeneralException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A single constant satisfies the equals/hashCode contract, since every instance is
            // equal to every other.
            return 162621765;
        }

        @Override
        public final String toString() {
            return "General";
        }
    }

    @StabilityInferred(parameters = 1)
    final class ErrorWithMessage implements ExceptionType {

        public final String message;

        public ErrorWithMessage(String message) {
            this.message = message;
        }
    }

    @StabilityInferred(parameters = 1)
    public final class NotAuthorizedException implements ExceptionType {
        public static final NotAuthorizedException INSTANCE = new NotAuthorizedException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NotAuthorizedException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1408950564;
        }

        @Override
        public final String toString() {
            return "NotAuthorizedException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class SpamCommentSendException implements ExceptionType {
        public static final SpamCommentSendException INSTANCE = new SpamCommentSendException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SpamCommentSendException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1386288859;
        }

        @Override
        public final String toString() {
            // The label drops the "Exception" suffix, unlike the NotAuthorizedException and
            // NotFoundException labels.
            return "SpamCommentSend";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class NetworkTimeoutException implements ExceptionType {
        public static final NetworkTimeoutException INSTANCE = new NetworkTimeoutException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NetworkTimeoutException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1270069162;
        }

        @Override
        public final String toString() {
            return "NetworkTimeout";
        }
    }

    /**
     * Same singleton-style equality as the categories above; separately constructed instances
     * still compare equal.
     */
    @StabilityInferred(parameters = 1)
    public final class NotFoundException implements ExceptionType {
        public static final NotFoundException INSTANCE = new NotFoundException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NotFoundException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1234863293;
        }

        @Override
        public final String toString() {
            return "NotFoundException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class AuthException implements ExceptionType {
        public static final AuthException INSTANCE = new AuthException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AuthException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1264768548;
        }

        @Override
        public final String toString() {
            return "AuthException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class EmptyDataException implements ExceptionType {
        /**
         * Shared instance, though equals lets a freshly constructed one stand in for it.
         */
        public static final EmptyDataException INSTANCE = new EmptyDataException();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EmptyDataException)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1264329467;
        }

        @Override
        public final String toString() {
            return "EmptyDataException";
        }
    }

}
