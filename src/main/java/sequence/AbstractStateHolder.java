/*
 * Abstract subclass of ig.c_2 that declares no members of its own.
 */
package sequence;

public abstract class AbstractStateHolder extends ig.c_2 {
}
