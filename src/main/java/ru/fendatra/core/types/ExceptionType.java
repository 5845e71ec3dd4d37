/*
 * Models the error kinds the app can report as one interface with nested implementing classes.
 * Eight of the nine classes expose a shared INSTANCE. The seven that override equals decide
 * equality by class alone, so any two objects of the same kind compare equal and hash alike.
 * MessageException instead carries a text and keeps identity equality. NotConnectedException also
 * extends IOException, so it can be thrown as well as passed around as a value.
 */
package ru.fendatra.core.types;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;

/**
 * Tells Compose that values of this type never change after construction, so passing the same
 * value again lets it skip recomposition.
 */
@Immutable
public interface ExceptionType {

    @StabilityInferred(parameters = 1)
    public final class NotAuthorizedException implements ExceptionType {

        /**
         * The constructor is implicit and public, so other instances can be created; equals below
         * still treats them as the same value as INSTANCE.
         */
        public static final NotAuthorizedException INSTANCE = new NotAuthorizedException();

        @Override
        public final boolean equals(Object obj) {
            // The identity check is only a fast path; the instanceof test alone gives the same
            // result and returns false for null.
            if (this == obj) {
                return true;
            }
            return obj instanceof NotAuthorizedException;
        }

        @Override
        public final int hashCode() {
            // A constant hash puts every instance in the same bucket, which keeps hashCode
            // consistent with the class-only equals.
            return 141591045;
        }

        @Override
        public final String toString() {
            return "NotAuthorizedException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class AuthException implements ExceptionType {

        public static final AuthException INSTANCE = new AuthException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof AuthException;
        }

        @Override
        public final int hashCode() {
            return 1174897699;
        }

        @Override
        public final String toString() {
            return "AuthException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class EmptyDataException implements ExceptionType {

        public static final EmptyDataException INSTANCE = new EmptyDataException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof EmptyDataException;
        }

        @Override
        public final int hashCode() {
            return 1086282844;
        }

        @Override
        public final String toString() {
            return "EmptyDataException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class GeneralException implements ExceptionType {

        public static final GeneralException INSTANCE = new GeneralException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof GeneralException;
        }

        @Override
        public final int hashCode() {
            return -789298556;
        }

        @Override
        public final String toString() {
            // This text lacks the Exception suffix of the class name, so code must not expect
            // toString to match the simple class name.
            return "General";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class MessageException implements ExceptionType {
        /**
         * Stores the text exactly as passed in, including null. Without an equals override, two
         * MessageExceptions with the same text are not equal.
         */
        public final String message;
        public MessageException(String str) {
            this.message = str;
        }
    }

    @StabilityInferred(parameters = 1)
    public final class NetworkTimeoutException implements ExceptionType {

        public static final NetworkTimeoutException INSTANCE = new NetworkTimeoutException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NetworkTimeoutException;
        }

        @Override
        public final int hashCode() {
            return 238901815;
        }

        @Override
        public final String toString() {
            return "NetworkTimeout";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class NotFoundException implements ExceptionType {

        public static final NotFoundException INSTANCE = new NotFoundException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NotFoundException;
        }

        @Override
        public final int hashCode() {
            return -433448132;
        }

        @Override
        public final String toString() {
            return "NotFoundException";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class SpamCommentSendException implements ExceptionType {

        public static final SpamCommentSendException INSTANCE = new SpamCommentSendException();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof SpamCommentSendException;
        }

        @Override
        public final int hashCode() {
            return 919748890;
        }

        @Override
        public final String toString() {
            return "SpamCommentSend";
        }
    }

    @StabilityInferred(parameters = 1)
    public final class NotConnectedException extends IOException implements ExceptionType {

        /**
         * The private constructor makes INSTANCE the only object. As a Throwable, its stack trace
         * is captured when the class is initialised, not where it is later thrown.
         */
        public static final NotConnectedException INSTANCE = new NotConnectedException();

        private NotConnectedException() {
            // This fixed text is what getMessage() returns.
            super("Device is not connected to the internet");
        }
    }
}
