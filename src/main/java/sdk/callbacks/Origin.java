/*
 * Source of a result, each constant paired with the fixed string passed to its constructor.
 */
package sdk.callbacks;

public enum Origin {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    public final String value;

    Origin(String value) {
        this.value = value;
    }
}
