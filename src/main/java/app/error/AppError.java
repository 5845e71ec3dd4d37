/*
 * Error kinds that share the AppError marker interface: MessageFailure carries a text, and every
 * other kind is a singleton exposed through a public static field behind a private constructor.
 * Each singleton except OfflineFailure overrides equals to accept any instance of its own class,
 * returns a fixed hashCode that stays consistent with that equals, and returns a fixed toString
 * label. OfflineFailure instead extends IOException, so it can be thrown and caught as an I/O
 * error while still counting as an AppError.
 */
package app.error;

import java.io.IOException;

/**
 * Mögliche Fehlerarten.
 */
public interface AppError {

    /**
 * Fehler mit zusätzlichem Text.
 *
 * @param message Beschreibung des Fehlers.
 */
    final class MessageFailure implements AppError {
        /**
         * Set once by the constructor and only read through getMessage.
         */
        private final String message;

        /**
 * Erstellt einen Fehler mit Beschreibungstext.
 *
 * @param message Beschreibung des Fehlers.
 */
        public MessageFailure(String message) {
            this.message = message;
        }

        /**
 * Liefert den Beschreibungstext.
 *
 * @return Beschreibung des Fehlers.
 */
        public final String getMessage() {
            return this.message;
        }
    }

    /**
 * Authentifizierungsfehler.
 */
    final class AuthFailure implements AppError {

        /**
         * The private constructor makes this field the only AuthFailure, so it is the value to
         * pass around and compare.
         */
        public static final AuthFailure InvalidCredentials = new AuthFailure();

        private AuthFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            // Accepts any AuthFailure as equal; because only one instance exists, this matches
            // identity.
            if (!(obj instanceof AuthFailure)) {
                return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps hashCode consistent with equals for the single instance.
            return 1264768548;
        }

        @Override
        public final String toString() {
            // toString yields this fixed label rather than the class name, so matching on the text
            // must use this string.
            return "AuthException";
        }
    }

    /**
 * Signalisiert leere Daten.
 */
    final class EmptyDataFailure implements AppError {

        /**
         * Sole EmptyDataFailure instance; the private constructor forbids any others.
         */
        public static final EmptyDataFailure MissingData = new EmptyDataFailure();

        private EmptyDataFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof EmptyDataFailure)) {
                return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed hash, consistent with the class-based equals above.
            return 1264329467;
        }

        @Override
        public final String toString() {
            return "EmptyDataException";
        }
    }

    /**
 * Allgemeiner Fehler.
 */
    final class GeneralFailure implements AppError {

        /**
         * Sole GeneralFailure instance, created when the class is loaded.
         */
        public static final GeneralFailure UnknownReason = new GeneralFailure();

        private GeneralFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof GeneralFailure)) {
                return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            return 162621765;
        }

        @Override
        public final String toString() {
            return "General";
        }
    }

    /**
 * Fehler beim Senden eines Spam-Kommentars.
 */
    final class SpamCommentFailure implements AppError {

        /**
         * Sole SpamCommentFailure instance; its equality and hash follow the same pattern as the
         * other singletons.
         */
        public static final SpamCommentFailure detected = new SpamCommentFailure();

        private SpamCommentFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof SpamCommentFailure)) {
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
            return "SpamCommentSend";
        }
    }

    /**
 * Netzwerk-Timeout.
 */
    final class NetworkTimeoutFailure implements AppError {

        /**
         * Sole NetworkTimeoutFailure instance; unlike OfflineFailure it is not an exception, so it
         * can only be returned, not thrown.
         */
        public static final NetworkTimeoutFailure timeout = new NetworkTimeoutFailure();

        private NetworkTimeoutFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof NetworkTimeoutFailure)) {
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
 * Signalisiert fehlende Verbindung ins Internet.
 */
    final class OfflineFailure extends IOException implements AppError {
        /**
         * Created once at class load; as a Throwable, its stack trace is filled in at that moment
         * and shared by every throw. It keeps Object identity for equals and hashCode, which works
         * because this is the only instance.
         */
        public static final OfflineFailure offline = new OfflineFailure();

        private OfflineFailure() {
            super("Device is not connected to the internet");
        }
    }

    /**
 * Signalisiert, dass die Ressource nicht gefunden werden konnte.
 */
    final class NotFoundFailure implements AppError {

        /**
         * Sole NotFoundFailure instance, compared by class in equals.
         */
        public static final NotFoundFailure missing = new NotFoundFailure();

        private NotFoundFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof NotFoundFailure)) {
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

    /**
 * Signalisiert fehlende Autorisierung.
 */
    final class NotAuthorizedFailure implements AppError {

        /**
         * Sole NotAuthorizedFailure instance, compared by class in equals.
         */
        public static final NotAuthorizedFailure forbidden = new NotAuthorizedFailure();

        private NotAuthorizedFailure() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
                }
            if (!(obj instanceof NotAuthorizedFailure)) {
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
}
