/*
 * Declares the callback that applies one CoverAction to a CoverEditStore.
 */
package app.changecover;

public interface ActionHandler {
    void handle(CoverEditStore store, CoverAction action);
}
