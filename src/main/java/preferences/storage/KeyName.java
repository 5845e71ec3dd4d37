/*
 * Annotation carrying a string name, kept at runtime so reflection can read it.
 */
package preferences.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface KeyName {
    String value();
}
