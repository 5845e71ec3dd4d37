/*
 * Result type whose only case, AuthorBlockingError, is a singleton. equals accepts any
 * AuthorBlockingError and hashCode is a fixed constant, so all instances compare equal.
 */
package feedback.complaints;

public interface BlockingResult {
    public static final class AuthorBlockingError implements BlockingResult {
        public static final AuthorBlockingError INSTANCE = new AuthorBlockingError();
        private AuthorBlockingError() {}
        @Override public boolean equals(Object o) { return this == o || o instanceof AuthorBlockingError; }
        @Override public int hashCode() { return -1868617857; }
        @Override public String toString() { return "AuthorBlockingError"; }
    }
}
