/*
 * Wraps one int value for the theme, read through value().
 */
package feedback;

public interface ResourceId {

    int value();

}
