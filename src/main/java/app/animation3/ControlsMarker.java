/*
 * Empty interface declaring no methods, so implementing it adds no obligations.
 */
package app.animation3;

public interface ControlsMarker {
}
