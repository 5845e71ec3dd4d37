/*
 * Declares an empty abstract class; it adds no state or behavior.
 */
package app.markup;

public abstract class AbstractHolder {


}
