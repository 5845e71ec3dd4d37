/*
 * Exception with no message or state; DefaultDrmProvider uses it as the cause inside its
 * CodedIOException.
 */
package app.events;

public final class FallbackException extends Exception {
}
