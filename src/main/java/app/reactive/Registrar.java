/*
 * Callback interface with one method taking an oo.a_2 value.
 */
package app.reactive;

public interface Registrar {
    void accept(oo.a_2 callback);
}
